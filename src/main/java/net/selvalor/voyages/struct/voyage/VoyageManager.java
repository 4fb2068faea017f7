/*
 * Keeps track of the voyages in play. summonPortal creates a Voyage, registers it and starts a
 * SpawnPortalTask that builds its portal. A voyage leaves the list when Voyage.endVoyage calls
 * removeVoyage. isThereSpaceForPortal checks a location against the portals that are still open.
 */
package net.selvalor.voyages.struct.voyage;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import net.selvalor.voyages.VoyagePlugin;
import net.selvalor.voyages.tasks.SpawnPortalTask;

import org.bukkit.Location;

public class VoyageManager {

    private final List<Voyage> activeVoyages;

    private final VoyagePlugin plugin;

    public VoyageManager(VoyagePlugin plugin) {
        this.plugin = plugin;
        activeVoyages = new ArrayList<>();
    }

    /**
     * False when the still open portal of an active voyage in the same world stands closer than 5
     * blocks, as the two 5x5 portal layers would overlap.
     */
    public boolean isThereSpaceForPortal(Location location) {
        for (Voyage activeVoyage : activeVoyages) {
            Location portalLocation = activeVoyage.getPortal().getLocation();
            // Portals whose time has run out are ignored. The world check comes first because
            // Location.distance throws IllegalArgumentException for locations in different worlds.
            if (activeVoyage.getPortal().getTimeUntilPortalCloses() > 0 && portalLocation.getWorld().equals(location.getWorld())
                    && portalLocation.distance(location) < 5) {
                return false;
            }
        }
        return true;
    }

    public ImmutableList<Voyage> getActiveVoyages() {
        // Returns a snapshot, so callers cannot change the list and are not affected by later adds
        // or removals.
        return ImmutableList.copyOf(activeVoyages);
    }

    public void summonPortal(Location location) {

        Voyage voyage = new Voyage(location);

        SpawnPortalTask spawnPortalTask = new SpawnPortalTask(location, voyage);
        // The first run waits 10 ticks, and later runs follow every 10 ticks.
        spawnPortalTask.runTaskTimer(plugin, 10L, 10L);

        activeVoyages.add(voyage);

    }

    public void removeVoyage(Voyage voyage) {
        activeVoyages.remove(voyage);
    }


}
