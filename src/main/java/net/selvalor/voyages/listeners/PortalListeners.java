/*
 * Handles two player events around voyage portals. Entering a portal near an active voyage's
 * portal adds the player to that voyage and warps them to its waiting room, unless they already
 * joined or the voyage is full. Right-clicking a block with the Portal Summoner summons a portal
 * above it when the voyage manager reports space.
 */
package net.selvalor.voyages.listeners;

import net.selvalor.voyages.VoyagePlugin;
import net.selvalor.voyages.struct.config.ConfigManager;
import net.selvalor.voyages.struct.voyage.Voyage;
import net.selvalor.voyages.struct.voyage.VoyageManager;
import net.selvalor.voyages.utils.VoyageUtils;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityPortalEnterEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class PortalListeners implements Listener {

    private final VoyageManager voyageManager;
    private final ConfigManager configManager;

    public PortalListeners(VoyagePlugin plugin) {
        this.voyageManager = plugin.getVoyageManager();
        this.configManager = plugin.getConfigManager();
    }

    @EventHandler
    public void onPortalEnter(EntityPortalEnterEvent event) {
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        Player player = (Player) event.getEntity();
        for (Voyage activeVoyage : voyageManager.getActiveVoyages()) {
            // Other worlds are skipped first because Location.distance throws for locations in
            // different worlds.
            if (!activeVoyage.getPortal().getLocation().getWorld().equals(event.getLocation().getWorld()))
                continue;
            // A portal within 2 blocks counts as this voyage's, and the first such voyage ends the
            // scan whether or not the player is added.
            if (activeVoyage.getPortal().getLocation().distance(event.getLocation()) > 2)
                continue;
            if (activeVoyage.isAlreadyParticipant(player)) {
                System.out.println("how tf did that happen");
                return;
            }
            if (activeVoyage.isFull()) {
                return;
            }
            activeVoyage.addParticipant(player);
            activeVoyage.warpPlayerToWaitingRoom(player);
            System.out.println("added to the voyage");
            return;
        }
    }

    /**
     * LOWEST priority runs this before other handlers; any summoner right-click on a block is
     * cancelled, even when no portal follows.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onInteractWithPortalSummoner(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        if (!VoyageUtils.isVoyageSummoner(event.getPlayer().getItemInHand())) return;
        event.setCancelled(true);
        Location location = event.getClickedBlock().getLocation();
        if (!voyageManager.isThereSpaceForPortal(location)) {
            return;
        }
        // Space is checked at the clicked block, but the portal goes one block higher: a click at
        // y 64 summons at y 65.
        voyageManager.summonPortal(location.add(0, 1, 0));
    }

}
