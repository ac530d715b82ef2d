package org.bukkit.configuration.file;

import java.io.InputStream;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's file configuration: a YAML document read with SnakeYAML.
 */
public class FileConfiguration extends ConfigurationSection {

    public FileConfiguration(InputStream in) {
        super(new Yaml().load(in));
    }

}
