// Replacement, written from its callers, for a utility of the maker's library that no registry serves.
package net.selvalor.crankedutils.utils.serializer.location;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * A location as "world,x,y,z,yaw,pitch"; the text holds no '/', so it also serves as a file name.
 */
public final class LocationSerializerDeserializer {

    private LocationSerializerDeserializer() {
    }

    public static String serialize(Location location) {
        return location.getWorld().getName() + "," + location.getX() + "," + location.getY() + "," + location.getZ()
                + "," + location.getYaw() + "," + location.getPitch();
    }

    public static Location deserialize(String text) {
        String[] parts = text.split(",");
        return new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]),
                Double.parseDouble(parts[3]), Float.parseFloat(parts[4]), Float.parseFloat(parts[5]));
    }
}
