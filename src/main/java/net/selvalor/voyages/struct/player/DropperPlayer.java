/*
 * Lets dropper code hold its participants as their own VoyagePlayer subtype.
 */
package net.selvalor.voyages.struct.player;

import org.bukkit.entity.Player;

/**
 * Dropper participant. It carries nothing beyond the player.
 */
public class DropperPlayer extends VoyagePlayer {

    public DropperPlayer(Player player) {
        super(player);
    }
}
