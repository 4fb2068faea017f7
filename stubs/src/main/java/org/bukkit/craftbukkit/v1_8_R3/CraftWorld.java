// Part of the stand-in server: a world of blocks, all air until set.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public final class CraftWorld implements World {

    private final String name;
    private final CraftServer server;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();

    CraftWorld(String name, CraftServer server) {
        this.name = name;
        this.server = server;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        List<Integer> key = java.util.Arrays.asList(x, y, z);
        return new Block() {
            @Override
            public World getWorld() {
                return CraftWorld.this;
            }

            @Override
            public Location getLocation() {
                return new Location(CraftWorld.this, x, y, z);
            }

            @Override
            public Material getType() {
                return blocks.getOrDefault(key, Material.AIR);
            }

            @Override
            public void setType(Material type) {
                setType(type, true);
            }

            @Override
            public void setType(Material type, boolean applyPhysics) {
                // applyPhysics is ignored here; in CraftBukkit, true makes neighbouring blocks
                // update.
                blocks.put(key, type);
                server.print("block " + name + " " + x + "," + y + "," + z + " " + type);
            }
        };
    }

    @Override
    public Location getSpawnLocation() {
        // The spawn is always 0, 64, 0 in this stub; CraftBukkit returns the spawn point stored
        // for the world.
        return new Location(this, 0, 64, 0);
    }

    @Override
    public List<Player> getPlayers() {
        return server.getOnlinePlayers().stream().filter(p -> p.getWorld() == this).collect(Collectors.toList());
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print("sound " + sound + " at " + location);
    }
}
