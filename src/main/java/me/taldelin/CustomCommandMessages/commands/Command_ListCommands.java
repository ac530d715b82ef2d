/*
 * Handles /cclist by replying with the keys of the loaded custom commands. Players need
 * customcommand.cclist; any other sender, such as the console, is answered without a check.
 */
package me.taldelin.CustomCommandMessages.commands;

import me.taldelin.CustomCommandMessages.managers.CommandManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_ListCommands implements CommandExecutor {

    private final CommandManager cm;
    private final String noPermission;

    public Command_ListCommands(CommandManager cm) {
        this.cm = cm;
        // The text is static in CommandManager, so it is read once when the executor is built.
        this.noPermission = CommandManager.getNoPermission();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("cclist")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                if (player.hasPermission("customcommand.cclist")) {
                    // String.valueOf on the key set gives text like "[a, b]"; the regex strips the
                    // first and last character, leaving "a, b". An empty set gives "[]", which
                    // becomes an empty string.
                    player.sendMessage(ChatColor.DARK_AQUA + "Custom Commands: " + ChatColor.AQUA + String.valueOf(cm.getCommands().keySet()).replaceAll("^.|.$", ""));
                    return true;
                } else {
                    player.sendMessage(noPermission);
                    return true;
                }
            }
            // Non-player senders get the set text with its brackets kept.
            sender.sendMessage(String.valueOf(cm.getCommands().keySet()));
            return true;
        }
        return false;
    }

}
