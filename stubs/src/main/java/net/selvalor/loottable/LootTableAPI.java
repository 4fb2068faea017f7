// Replacement, written from its callers, for the maker's loot table library, which no registry
// serves.
package net.selvalor.loottable;

import java.util.concurrent.ThreadLocalRandom;

import net.selvalor.loottable.struct.LootTableType;

import org.bukkit.inventory.ItemStack;

public final class LootTableAPI {

    private LootTableAPI() {
    }

    /**
     * One item drawn at random from the table.
     */
    public static ItemStack getRandomLootItem(LootTableType table) {
        return new ItemStack(table.getItems().get(ThreadLocalRandom.current().nextInt(table.getItems().size())));
    }
}
