// Stand-in of the Bukkit API.
package org.bukkit;

/**
 * Only two of Bukkit's sounds.
 */
public enum Sound {
    PORTAL_TRAVEL,
    ENDERMAN_TELEPORT
}
