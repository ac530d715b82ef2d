/*
 * Intercepts each command a player types before the server dispatches it. When the full text
 * matches a configured entry, it cancels the command and sends the entry's messages instead. The
 * lookup and the message lists come from the shared CommandManager, and placeholder expansion is
 * switched by ConfigManager's static flags.
 */
package me.taldelin.CustomCommandMessages.events;

import me.clip.placeholderapi.PlaceholderAPI;
import me.taldelin.CustomCommandMessages.CustomCommand;
import me.taldelin.CustomCommandMessages.managers.CommandManager;
import me.taldelin.CustomCommandMessages.managers.ConfigManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class EventCommandExecute implements Listener {

    private final CommandManager cm;
    private final String noPermission;

    public EventCommandExecute(CommandManager cm) {
        this.cm = cm;
        this.noPermission = CommandManager.getNoPermission();
    }

    @EventHandler
    public void commandSend(PlayerCommandPreprocessEvent event) {
        String command = event.getMessage();
        Player player = event.getPlayer();

        // The key must equal the whole typed text, including the leading slash and any arguments,
        // and case matters: a key "/rules" does not match "/Rules" or "/rules 2".
        if (cm.getCommands().containsKey(command)) {

            // Cancelled before the permission check, so a denied player gets only the
            // no-permission text and the typed text is never dispatched as a normal command.
            event.setCancelled(true);

            CustomCommand cc = cm.getCommands().get(command);
            String permission = cc.getPermission();

            // A player is let through by the entry's own node, by customcommand.all, or when the
            // entry's permission is "none" or unset.
            if (permission != null && !player.hasPermission(permission) && !player.hasPermission("customcommand.all") && !permission.equalsIgnoreCase("none")) {
                player.sendMessage(noPermission);
                return;
            }

            for (String msg : cc.getMessages()) {
                // The flags are read for every line, so after a reload the new setting applies to
                // the next command typed.
                if (ConfigManager.usingPlaceholderAPI()) {
                    // Placeholders are resolved against the player who typed the command.
                    msg = PlaceholderAPI.setPlaceholders(event.getPlayer(), msg);
                    player.sendMessage(msg);
                } else {
                    player.sendMessage(msg);
                }
            }
        }
    }

}
