/*
 * Reads config.yml into the shared CommandManager: each key under commands becomes an entry with
 * its permission and message list, where & is turned into the section sign used for chat colours.
 * The constructor and reloadConfig run the same two steps in order: first the PlaceholderAPI
 * flags, then a full rebuild of the command map. The flags are static, so the listener reads them
 * through usingPlaceholderAPI without holding an instance.
 */
package me.taldelin.CustomCommandMessages.managers;

import java.util.List;

import me.taldelin.CustomCommandMessages.CustomCommand;
import me.taldelin.CustomCommandMessages.CustomCommandMain;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {

    private static boolean hasPlaceHolderAPI;
    private final CustomCommandMain plugin;
    private FileConfiguration config;
    private final CommandManager cm;
    private static boolean usePlaceHolderAPI;

    public ConfigManager(CustomCommandMain plugin, CommandManager cm) {
        this.plugin = plugin;
        this.config = plugin.getConfig();
        this.cm = cm;

        placeHolderCheck();

        getCustomCommands();
    }

    private void placeHolderCheck() {
        usePlaceHolderAPI = config.getBoolean("useplaceholderapi");
        hasPlaceHolderAPI = plugin.getHasPlaceHolderAPI();
    }

    public static boolean usingPlaceholderAPI() {
        // Expansion needs both the plugin installed and useplaceholderapi set to true; a missing
        // key reads as false.
        return hasPlaceHolderAPI && usePlaceHolderAPI;
    }

    private void getCustomCommands() {

        // Clearing first drops entries that were removed from the file before a reload.
        cm.clearList();

        for (String key : config.getConfigurationSection("commands").getKeys(false)) {
            String permission = config.getString("commands." + key + ".permission");
            // getStringList gives an empty list when messages is absent, so such an entry sends
            // nothing but still cancels the typed command.
            List<String> messages = config.getStringList("commands." + key + ".messages");

            cm.addCommand(key, new CustomCommand(key, permission, stringChange(messages)));
        }
    }

    private List<String> stringChange(List<String> message) {
        int iterations = 0;
        for (String msg : message) {
            // Each & becomes §, so "&aHi" becomes "§aHi". The list is changed in place by index,
            // and set is allowed during a for-each because it does not change the list's size.
            message.set(iterations, msg.replace("&", "§"));
            iterations++;
        }

        return message;

    }

    public void reloadConfig() {
        plugin.reloadConfig();

        // plugin.reloadConfig replaces the configuration object, so it must be fetched again; the
        // old reference would still hold the previous values.
        this.config = plugin.getConfig();

        placeHolderCheck();

        getCustomCommands();
    }

}
