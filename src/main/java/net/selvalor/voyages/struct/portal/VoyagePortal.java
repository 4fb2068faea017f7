/*
 * Holds a portal location and a close timer that starts at 45 and changes only through its setter.
 * Unlike Portal, it creates no hologram and touches no blocks.
 */
package net.selvalor.voyages.struct.portal;

import org.bukkit.Location;

public class VoyagePortal {

    private final Location portalLocation;
    private int timeUntilClose;

    public VoyagePortal(Location portalLocation) {
        this.portalLocation = portalLocation;
        this.timeUntilClose = 45;
    }

    public Location getPortalLocation() {
        return portalLocation;
    }

    public int getTimeUntilClose() {
        return timeUntilClose;
    }

    public void setTimeUntilClose(int timeUntilClose) {
        this.timeUntilClose = timeUntilClose;
    }
}
