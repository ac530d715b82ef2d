package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for a Bukkit player: a name, the permission nodes given to it, and what it is sent,
 * printed as "[to name] message".
 */
public class Player implements CommandSender {

    private final String name;
    private final Set<String> permissions = new HashSet<>();

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

}
