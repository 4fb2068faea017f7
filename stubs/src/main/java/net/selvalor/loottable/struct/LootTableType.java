// Replacement, written from its callers, for the maker's loot table library, which no registry
// serves.
package net.selvalor.loottable.struct;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;

/**
 * The loot tables, each with the items it can give.
 */
public enum LootTableType {
    COMMON(Material.BREAD, Material.ARROW, Material.IRON_INGOT),
    UNCOMMON(Material.IRON_INGOT, Material.GOLD_INGOT, Material.GOLDEN_APPLE),
    RARE(Material.GOLD_INGOT, Material.DIAMOND, Material.EMERALD),
    LEGENDARY(Material.DIAMOND, Material.DIAMOND_SWORD, Material.NETHER_STAR);

    private final List<Material> items;

    LootTableType(Material... items) {
        this.items = Arrays.asList(items);
    }

    public List<Material> getItems() {
        return items;
    }
}
