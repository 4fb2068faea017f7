// Stand-in of the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * What one player sees: an opened inventory on top of the player's own.
 */
public abstract class InventoryView {

    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();
}
