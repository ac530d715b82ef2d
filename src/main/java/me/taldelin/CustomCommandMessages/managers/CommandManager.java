/*
 * Owns the map from typed command text to its CustomCommand entry, shared by the listener, /cclist
 * and ConfigManager, plus the single no-permission text that every handler sends.
 */
package me.taldelin.CustomCommandMessages.managers;

import java.util.HashMap;

import me.taldelin.CustomCommandMessages.CustomCommand;

import org.bukkit.ChatColor;

public class CommandManager {

    private HashMap<String, CustomCommand> commands;
    private static final String noPermission = ChatColor.RED + "You do not have permission to use this command!";

    public CommandManager() {
        commands = new HashMap<>();
    }

    /**
     * Returns the live map rather than a copy, so holders see each later reload.
     */
    public HashMap<String, CustomCommand> getCommands() {
        return commands;
    }

    /**
     * Package-private so that only classes in this package, such as ConfigManager, fill the map; a
     * repeated key replaces the earlier entry.
     */
    void addCommand(String command, CustomCommand cc) {
        commands.put(command, cc);
    }

    void clearList() {
        commands.clear();
    }

    public static String getNoPermission() {
        return noPermission;
    }

}
