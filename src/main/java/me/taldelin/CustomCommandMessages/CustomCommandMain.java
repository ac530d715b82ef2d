/*
 * Plugin entry point: on enable it records whether PlaceholderAPI is installed, writes the default
 * config if absent, and builds the shared CommandManager and ConfigManager. It then wires the two
 * admin commands and the chat-command listener to those managers. One CommandManager instance is
 * handed to the listener, the list command and the config loader, so a reload that rebuilds its
 * map is seen by all of them.
 */
package me.taldelin.CustomCommandMessages;

import me.taldelin.CustomCommandMessages.commands.Command_ListCommands;
import me.taldelin.CustomCommandMessages.commands.Command_ReloadCommands;
import me.taldelin.CustomCommandMessages.events.EventCommandExecute;
import me.taldelin.CustomCommandMessages.managers.CommandManager;
import me.taldelin.CustomCommandMessages.managers.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomCommandMain extends JavaPlugin implements Listener {

    private ConfigManager configManager;
    private CommandManager commandManager;
    private boolean hasPlaceHolderAPI;

    @Override
    public void onEnable() {
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "CustomCommandMessages enabled!");

        // Must be set before loadManagers, because the ConfigManager constructor reads it through
        // getHasPlaceHolderAPI.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            hasPlaceHolderAPI = true;
        }

        saveDefaultConfig();

        // Managers are built first because the command executors and the listener take these
        // references in their constructors; built later, they would receive null.
        loadManagers();

        loadCommands();

        loadListeners();
    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage(ChatColor.RED + "CustomCommandMessages disabled!");
    }

    private void loadCommands() {
        // cclist and ccreload must be declared in plugin.yml, otherwise getCommand returns null
        // here.
        getCommand("cclist").setExecutor(new Command_ListCommands(commandManager));
        getCommand("ccreload").setExecutor(new Command_ReloadCommands(configManager));
    }

    private void loadListeners() {
        getServer().getPluginManager().registerEvents(new EventCommandExecute(commandManager), this);
    }

    private void loadManagers() {
        commandManager = new CommandManager();
        configManager = new ConfigManager(this, commandManager);
    }

    public boolean getHasPlaceHolderAPI() {
        return hasPlaceHolderAPI;
    }

}
