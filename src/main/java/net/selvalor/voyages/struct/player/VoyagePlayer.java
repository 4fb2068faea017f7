/*
 * Wraps a Bukkit Player for room use. Messages are colour-translated with CC.translate before
 * sending, and the player's UUID is the key rooms store participants under.
 */
package net.selvalor.voyages.struct.player;

import java.util.UUID;

import net.selvalor.crankedutils.utils.CC;

import org.bukkit.entity.Player;

public class VoyagePlayer {

    private final Player player;

    public VoyagePlayer(Player player) {
        this.player = player;
    }

    public void sendMessage(String message) {
        player.sendMessage(CC.translate(message));
    }

    public UUID getUUID() {
        return player.getUniqueId();
    }

    public Player getPlayer() {
        return player;
    }
}
