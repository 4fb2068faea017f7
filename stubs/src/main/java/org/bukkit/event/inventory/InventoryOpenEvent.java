// Stand-in of the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

public class InventoryOpenEvent extends InventoryEvent {

    /**
     * This stub's event cannot be cancelled, unlike Bukkit's InventoryOpenEvent.
     */
    public InventoryOpenEvent(InventoryView transaction) {
        super(transaction);
    }
}
