// Replacement, written from its callers, for a utility of the maker's library that no registry serves.
package net.selvalor.crankedutils.utils;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class InventoryUtils {

    private InventoryUtils() {
    }

    public static void giveItemToPlayer(Player player, ItemStack item) {
        player.getInventory().addItem(item);
        player.updateInventory();
    }

    public static void giveItemToPlayer(Player player, List<ItemStack> items) {
        items.forEach(item -> giveItemToPlayer(player, item));
    }
}
