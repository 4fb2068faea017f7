/*
 * Tracks a portal's location, a closing countdown and a floating two-line hologram above it.
 * Callers lower the countdown with decrementTimeBeforePortalCloses and then call updateHologram to
 * redraw the participant count and the seconds left. Calling delete removes the hologram and
 * clears a 5 by 5 square of blocks at the portal's height.
 */
package net.selvalor.voyages.struct.portal;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import net.selvalor.crankedutils.utils.BlockUtil;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.voyages.VoyagePlugin;
import net.selvalor.voyages.struct.voyage.Voyage;

import org.bukkit.Location;

public class Portal {

    private final Location location;
    private int timeUntilPortalCloses;
    private final Hologram hologram;

    public Portal(Location location) {
        this.location = location;
        this.timeUntilPortalCloses = 45;

        // The 0.5 offsets centre the hologram over the block, and the 2 lifts it two blocks above
        // the portal.
        this.hologram = HologramsAPI.createHologram(VoyagePlugin.getInstance(), location.clone().add(0.5, 2, 0.5));
        this.hologram.appendTextLine("");
        this.hologram.appendTextLine("");//placeholder
    }

    public void updateHologram(int amountOfParticipants) {
        ((TextLine) hologram.getLine(0)).setText(CC.translate("&c" + amountOfParticipants + "&8/&c" + Voyage.MAX_AMOUNT_OF_PARTICIPANTS + " &7players"));
        ((TextLine) hologram.getLine(1)).setText(CC.translate("&cClosing in " + timeUntilPortalCloses + " seconds."));
    }

    public void delete() {
        deleteHologram();
        removePortalBlocks();
    }

    private void deleteHologram() {
        hologram.delete();
    }

    /**
     * Drops by one on each call with no floor, so it goes negative if it is called past zero.
     */
    public void decrementTimeBeforePortalCloses() {
        timeUntilPortalCloses--;
    }

    private void removePortalBlocks() {
        // i and j each run from -2 to 2, so 25 blocks are set to air on the portal's own Y level,
        // centred on its block.
        for (int i = -2; i <= 2; i++) {
            for (int j = -2; j <= 2; j++) {
                BlockUtil.setAir(location.getWorld(), location.getBlockX() + i, location.getBlockY(), location.getBlockZ() + j, false);
            }
        }
    }

    public Location getLocation() {
        return location;
    }

    public int getTimeUntilPortalCloses() {
        return timeUntilPortalCloses;
    }

    public Hologram getHologram() {
        return hologram;
    }
}
