package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for Bukkit's JavaPlugin. Its data folder is plugins/<name>/ under the working
 * directory.
 */
public abstract class JavaPlugin {

    private String name;
    private File configFile;
    private URLClassLoader loader;
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    /**
     * Reads plugin.yml from the jar itself, not from the server's classpath, and makes its main
     * class and the commands it declares.
     */
    public static JavaPlugin load(File jar) throws Exception {
        // Each plugin's loader sees only its own jar and the server's classes, unlike Bukkit,
        // whose plugin loaders also find other plugins' classes.
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        FileConfiguration description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new FileConfiguration(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getConstructor().newInstance();
        plugin.name = description.getString("name");
        plugin.configFile = new File("plugins/" + plugin.name + "/config.yml");
        plugin.loader = loader;
        ConfigurationSection commands = description.getConfigurationSection("commands");
        if (commands != null) {
            for (String command : commands.getKeys(false)) {
                plugin.commands.put(command, new Command(command));
            }
        }
        return plugin;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /**
     * Copies the jar's config.yml into the data folder when none is there.
     */
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        configFile.getParentFile().mkdirs();
        try (InputStream in = loader.findResource("config.yml").openStream()) {
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Reads the data folder's config.yml into a new object.
     */
    public void reloadConfig() {
        // A missing file throws UncheckedIOException here; Bukkit's reloadConfig gives an empty
        // configuration that falls back to the jar's config.yml as defaults.
        try (InputStream in = new FileInputStream(configFile)) {
            config = new FileConfiguration(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

}
