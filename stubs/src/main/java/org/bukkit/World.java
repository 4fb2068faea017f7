// Stand-in of the Bukkit API.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * A small part of Bukkit's World interface.
 */
public interface World {

    String getName();

    Block getBlockAt(int x, int y, int z);

    Location getSpawnLocation();

    List<Player> getPlayers();

    void playSound(Location location, Sound sound, float volume, float pitch);
}
