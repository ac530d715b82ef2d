package org.bukkit;

/**
 * Stand-in for Bukkit's colours: each prints as "§" and its code.
 */
public enum ChatColor {

    DARK_AQUA('3'), GREEN('a'), AQUA('b'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }

}
