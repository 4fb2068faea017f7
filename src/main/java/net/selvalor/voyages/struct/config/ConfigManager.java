/*
 * Keeps one loaded YAML configuration per ConfigFile constant in an EnumMap. setupFiles copies
 * each file from the jar into the data folder when it is missing, then loads it. getConfig only
 * reads that map, so before setupFiles has run it returns null.
 */
package net.selvalor.voyages.struct.config;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

import net.selvalor.voyages.VoyagePlugin;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds the plugin's own files. Each is written from the jar's copy when the data folder lacks it.
 */
public class ConfigManager {

    private final VoyagePlugin plugin;
    private final Map<ConfigFile, FileConfiguration> configs;

    public ConfigManager(VoyagePlugin plugin) {
        this.plugin = plugin;
        this.configs = new EnumMap<>(ConfigFile.class);
    }

    /**
     * Also re-reads every file that was loaded before.
     */
    public void setupFiles() {
        for (ConfigFile configFile : ConfigFile.values()) {
            // With replace false, a file already in the data folder is kept, so edits there
            // survive a restart.
            plugin.saveResource(configFile.fileName, false);
            // put replaces the previous entry for this constant, which is how a second call
            // re-reads the file.
            configs.put(configFile, YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), configFile.fileName)));
        }
    }

    public FileConfiguration getConfig(ConfigFile configFile) {
        return configs.get(configFile);
    }

    public enum ConfigFile {
        /**
         * A new constant needs a resource of the same name in the jar, or saveResource throws.
         */
        SETTINGS("settings.yml");

        private final String fileName;

        ConfigFile(String fileName) {
            this.fileName = fileName;
        }
    }
}
