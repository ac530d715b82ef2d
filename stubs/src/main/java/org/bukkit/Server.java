/*
 * Bukkit's Server is an interface that the running server implements; this is a class that loads
 * and enables the given jars itself and takes typed lines through type, which Bukkit has no
 * counterpart for.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a Bukkit server, not the real one: it loads the plugin jars named on its command
 * line, enables them and takes typed lines until "stop" or the end of input (see README.md).
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = System.out::println;
    private final Map<String, Player> players = new HashMap<>();

    public Server(String... jars) throws Exception {
        Bukkit.server = this;
        for (String jar : jars) {
            pluginManager.loadPlugin(new File(jar));
        }
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            plugin.onEnable();
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
            try {
                server.type(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }

    /**
     * Handles a line: "Steve: /rules", "perm Steve node", or a console command.
     */
    public void type(String line) throws Exception {
        int colon = line.indexOf(": ");
        if (line.startsWith("perm ")) {
            String[] words = line.split(" ");
            players.computeIfAbsent(words[1], Player::new).addPermission(words[2]);
        } else if (colon > 0) {
            Player player = players.computeIfAbsent(line.substring(0, colon), Player::new);
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line.substring(colon + 2));
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                dispatch(player, event.getMessage().replaceFirst("^/", ""));
            }
        } else {
            dispatch(console, line);
        }
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            Command command = plugin.getCommand(words[0].toLowerCase());
            if (command != null) {
                if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                    sender.sendMessage("Usage: /" + words[0]);
                }
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    public void stop() {
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            plugin.onDisable();
        }
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

}
