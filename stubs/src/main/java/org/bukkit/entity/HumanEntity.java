// Stand-in of the Bukkit API.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends Entity {

    String getName();

    PlayerInventory getInventory();

    ItemStack getItemInHand();

    InventoryView openInventory(Inventory inventory);

    void closeInventory();

    boolean isSleeping();
}
