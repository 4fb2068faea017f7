// Replacement, written from its callers, for a utility of the maker's library that no registry serves.
package net.selvalor.crankedutils.utils;

import org.bukkit.Material;
import org.bukkit.World;

public final class BlockUtil {

    private BlockUtil() {
    }

    public static void setAir(World world, int x, int y, int z, boolean applyPhysics) {
        world.getBlockAt(x, y, z).setType(Material.AIR, applyPhysics);
    }
}
