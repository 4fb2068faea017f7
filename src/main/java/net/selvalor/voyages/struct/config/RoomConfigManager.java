/*
 * Keeps one RoomConfig per room, stored under the path rooms/<lowercased room id>/<serialized
 * spawn location>.yml. loadRoomsFromFiles reverses that path: each folder name picks a Room
 * constant, each file name becomes a spawn location, and the rebuilt room goes through addRoom.
 * addRoom also registers the room as an event listener, which is what makes its handlers fire.
 */
package net.selvalor.voyages.struct.config;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.selvalor.crankedutils.utils.PluginUtils;
import net.selvalor.crankedutils.utils.serializer.location.LocationSerializerDeserializer;
import net.selvalor.voyages.VoyagePlugin;
import net.selvalor.voyages.struct.room.Room;
import net.selvalor.voyages.struct.room.VoyageRoom;

import org.bukkit.configuration.file.FileConfiguration;

public class RoomConfigManager {

    private final Map<VoyageRoom<?>, RoomConfig> configs;
    private final VoyagePlugin plugin;

    public RoomConfigManager(VoyagePlugin plugin) {
        this.configs = new HashMap<>();
        this.plugin = plugin;
    }

    public void addRoom(VoyageRoom<?> room) {
        // For example, a DROPPER room is stored at rooms/dropper/ followed by its serialized spawn
        // location and .yml.
        RoomConfig roomConfig = new RoomConfig(plugin, "rooms/" + room.getID().name().toLowerCase() + "/" + LocationSerializerDeserializer.serialize(room.getSpawnLocation()) + ".yml", room);
        configs.put(room, roomConfig);
        roomConfig.setupConfigFile();
        PluginUtils.registerListeners(plugin, room);
    }

    public void loadRoomsFromFiles() {
        File dataFolder = new File(plugin.getDataFolder(), "rooms");
        // listFiles returns null when the rooms folder is missing, and the same holds for a plain
        // file inside it, so both are skipped.
        File[] directoryListing = dataFolder.listFiles();
        if (directoryListing != null) {
            for (File child : directoryListing) {
                File[] roomFiles = child.listFiles();
                System.out.println(child.getName());
                if(roomFiles != null) {
                    for(File roomFile : roomFiles) {
                        System.out.println(roomFile.getName());
                        // file name without the ".yml" extension is the serialized spawn location
                        String locationAsString = roomFile.getName().substring(0, roomFile.getName().length() - 4);
                        // The folder name, uppercased, must match a Room constant or valueOf
                        // throws IllegalArgumentException; for example, "dropper" becomes DROPPER.
                        VoyageRoom<?> room = Room.valueOf(child.getName().toUpperCase()).createNewRoom.apply(LocationSerializerDeserializer.deserialize(locationAsString));

                        addRoom(room);
                    }
                }
            }
        }
    }

    public void reloadFiles() {
        configs.values().forEach(RoomConfig::reloadConfig);
    }

    public RoomConfig getAbstractConfig(VoyageRoom<?> voyageRoom) {
        // Null for a room that never went through addRoom, so getConfig would then throw a
        // NullPointerException.
        return configs.get(voyageRoom);
    }

    public FileConfiguration getConfig(VoyageRoom<?> voyageRoom) {
        return getAbstractConfig(voyageRoom).getConfig();
    }

    public Map<VoyageRoom<?>, RoomConfig> getConfigs() {
        return configs;
    }
}
