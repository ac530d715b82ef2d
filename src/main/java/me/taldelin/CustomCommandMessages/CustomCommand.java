/*
 * Holds one configured command: the permission node a player needs and the chat lines sent back
 * when its text is typed.
 */
package me.taldelin.CustomCommandMessages;

import java.util.List;

public class CustomCommand {

    private final String command;
    private final String permission;
    private final List<String> messages;

    /**
     * The message list is stored as given, without copying, already colour-converted by
     * ConfigManager.
     */
    public CustomCommand(String command, String permission, List<String> messages) {
        this.command = command;
        this.permission = permission;
        this.messages = messages;
    }

    public String getPermission() {
        return permission;
    }

    public List<String> getMessages() {
        return messages;
    }

}
