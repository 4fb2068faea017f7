/*
 * Runs the open-portal phase of one voyage. Each run shows the participant count on the portal
 * hologram and lowers the portal's remaining time. Once that time is zero or below, it deletes the
 * portal, starts the voyage's first room and cancels itself.
 */
package net.selvalor.voyages.tasks;

import net.selvalor.voyages.struct.portal.Portal;
import net.selvalor.voyages.struct.voyage.Voyage;

import org.bukkit.scheduler.BukkitRunnable;

public class UpdatePortalTask extends BukkitRunnable {

    private final Voyage voyage;
    private final Portal portal;

    public UpdatePortalTask(Voyage voyage) {
        this.voyage = voyage;
        this.portal = this.voyage.getPortal();
    }

    @Override
    public void run() {

        if (portal.getTimeUntilPortalCloses() <= 0) {
            portal.delete();
            voyage.startVoyageRoom();
            cancel();
            return;
        }

        portal.updateHologram(voyage.getAmountOfParticipants());
        portal.decrementTimeBeforePortalCloses();
    }
}
