// Stand-in of the Bukkit API.
package org.bukkit;

/**
 * Only a handful of Bukkit's materials.
 */
public enum Material {
    AIR,
    STONE,
    WOOL,
    GOLD_PLATE,
    ENDER_PORTAL,
    ENDER_PORTAL_FRAME,
    BARRIER,
    BREAD,
    ARROW,
    IRON_INGOT,
    GOLD_INGOT,
    DIAMOND,
    EMERALD,
    GOLDEN_APPLE,
    DIAMOND_SWORD,
    NETHER_STAR
}
