/*
 * Binds the annotated fields of one room object to a YAML file through reflection. setupConfigFile
 * must run first: it loads the file, seeds each missing key from the field's current value, saves,
 * and then pushes the file's values back into the fields. reloadConfig re-reads the file later.
 * getConfig returns null until one of the two has run, and reloadValues needs config set.
 */
package net.selvalor.voyages.struct.config;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.selvalor.crankedutils.utils.serializer.location.LocationSerializerDeserializer;
import net.selvalor.voyages.VoyagePlugin;
import net.selvalor.voyages.struct.annotations.ConfigValue;
import net.selvalor.voyages.struct.room.Reloadable;
import net.selvalor.voyages.struct.room.VoyageRoom;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One room's file. Each @ConfigValue field of the room's class is kept at path() + (name() or the
 * field's name); locations are stored serialized, a map of string lists as a section.
 */
public class RoomConfig implements Reloadable {

    private final File file;
    private final VoyageRoom<?> room;
    /**
     * Replaced by each load; reloadValues always reads the latest one.
     */
    private FileConfiguration config;

    public RoomConfig(VoyagePlugin plugin, String path, VoyageRoom<?> room) {
        this.file = new File(plugin.getDataFolder(), path);
        this.room = room;
    }

    /**
     * Writes each field that the file lacks from the room, then reads the file into the fields.
     */
    public void setupConfigFile() {
        config = YamlConfiguration.loadConfiguration(file);
        for (Field field : getConfigFields()) {
            String key = getKey(field);
            // Only absent keys are written, so a value edited in the file is never overwritten by
            // the room's default.
            if (!config.contains(key)) {
                config.set(key, toConfigValue(getValue(field)));
            }
        }
        try {
            // The save runs even when nothing was seeded. A failure is rethrown unchecked, so the
            // room is left without values.
            config.save(file);
        } catch (IOException e) {
            throw new IllegalStateException("Could not save " + file, e);
        }
        // Runs for freshly seeded keys too, so every field ends up holding the value as read back
        // from YAML.
        reloadValues();
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(file);
        reloadValues();
    }

    @Override
    public void reloadValues() {
        for (Field field : getConfigFields()) {
            String key = getKey(field);
            Object value;
            // The declared field type, not the stored value, picks the conversion.
            if (field.getType() == Location.class) {
                value = LocationSerializerDeserializer.deserialize(config.getString(key));
            } else if (List.class.isAssignableFrom(field.getType())) {
                // Every List field is taken to hold locations, and each string goes through the
                // deserializer. A missing key gives an empty list.
                value = config.getStringList(key).stream().map(LocationSerializerDeserializer::deserialize).collect(Collectors.toList());
            } else if (Map.class.isAssignableFrom(field.getType())) {
                ConfigurationSection section = config.getConfigurationSection(key);
                Map<String, List<String>> map = new HashMap<>();
                // Only the section's top-level keys are read, each mapped to its string list. A
                // key holding no list gives an empty list.
                section.getKeys(false).forEach(question -> map.put(question, section.getStringList(question)));
                value = map;
            } else {
                // Other types are set exactly as YAML parsed them, so the field type must match,
                // for example Integer for an int. Otherwise field.set throws
                // IllegalArgumentException.
                value = config.get(key);
            }
            try {
                field.set(room, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private List<Field> getConfigFields() {
        List<Field> fields = new ArrayList<>();
        // Only fields declared on the room's own class are found; annotated fields of a superclass
        // are never bound.
        for (Field field : room.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(ConfigValue.class)) {
                // Needed for private fields. It is repeated on each call because reflection hands
                // out fresh Field objects.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private String getKey(Field field) {
        ConfigValue configValue = field.getAnnotation(ConfigValue.class);
        // path() is prepended unchanged, so it must carry its own separator. If path() is "room."
        // and name() is empty, field spawnPoints gives "room.spawnPoints".
        return configValue.path() + (configValue.name().isEmpty() ? field.getName() : configValue.name());
    }

    private Object getValue(Field field) {
        try {
            return field.get(room);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Recurses into lists, so a list of locations becomes a list of serialized strings, the form
     * reloadValues reads back. Maps and other values are stored unchanged.
     */
    private static Object toConfigValue(Object value) {
        if (value instanceof Location) {
            return LocationSerializerDeserializer.serialize((Location) value);
        }
        if (value instanceof List) {
            return ((List<?>) value).stream().map(RoomConfig::toConfigValue).collect(Collectors.toList());
        }
        return value;
    }

    public FileConfiguration getConfig() {
        return config;
    }
}
