/*
 * Handles /ccreload by having ConfigManager reread config.yml and rebuild the command map, then
 * confirming in chat. Players need customcommand.ccreload, while a sender that is not a player,
 * such as the console, may always reload.
 */
package me.taldelin.CustomCommandMessages.commands;

import me.taldelin.CustomCommandMessages.managers.CommandManager;
import me.taldelin.CustomCommandMessages.managers.ConfigManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_ReloadCommands implements CommandExecutor {

    private final ConfigManager configManager;
    private final String noPermission;

    public Command_ReloadCommands(ConfigManager configManager) {
        this.configManager = configManager;
        noPermission = CommandManager.getNoPermission();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("ccreload")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                if (player.hasPermission("customcommand.ccreload")) {
                    // The reload refills the shared CommandManager map in place, so the listener
                    // and /cclist see the new entries without being rebuilt.
                    configManager.reloadConfig();
                    player.sendMessage(ChatColor.GREEN + "Config reloaded!");
                    return true;
                } else {
                    player.sendMessage(noPermission);
                    return true;
                }
            }
            // Same reload as the player branch, reached only by senders that are not players.
            configManager.reloadConfig();
            sender.sendMessage(ChatColor.GREEN + "Config reloaded!");
            return true;
        }
        // False only when this executor is attached to some other command name; Bukkit then shows
        // that command's usage text.
        return false;
    }

}
