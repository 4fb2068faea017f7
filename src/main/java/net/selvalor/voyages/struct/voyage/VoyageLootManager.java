/*
 * Turns the number of finished rooms into loot. The tier is looked up in the settings.loot list of
 * LootTableType names, and three random items are then drawn from that table through LootTableAPI.
 */
package net.selvalor.voyages.struct.voyage;

import java.util.ArrayList;
import java.util.List;

import net.selvalor.loottable.LootTableAPI;
import net.selvalor.loottable.struct.LootTableType;
import net.selvalor.voyages.VoyagePlugin;
import net.selvalor.voyages.struct.config.ConfigManager;

import org.bukkit.inventory.ItemStack;

public class VoyageLootManager {

    private final ConfigManager configManager;

    public VoyageLootManager(VoyagePlugin plugin) {
        this.configManager = plugin.getConfigManager();
    }

    public LootTableType getLootFromTier(int numberOfCompletedRooms) {

        List<LootTableType> loot = new ArrayList<>();

        // The list is reread and parsed on every call, so config changes apply without a restart;
        // a name that is not a LootTableType constant makes valueOf throw
        // IllegalArgumentException.
        List<String> lootAsString = configManager.getConfig(ConfigManager.ConfigFile.SETTINGS).getStringList("settings.loot");

        for (String s : lootAsString) {
            loot.add(LootTableType.valueOf(s));
        }

        // The tier is 1-based: one finished room reads index 0, three read index 2.
        return loot.get(numberOfCompletedRooms - 1);
    }

    public List<ItemStack> getLootAsItemsFromTier(int numberOfCompletedRooms) {

        LootTableType lootTableType = getLootFromTier(numberOfCompletedRooms);

        List<ItemStack> loot = new ArrayList<>();

        // Three separate draws, so the same item can come up more than once.
        for (int i = 0; i < 3; i++) {
            loot.add(LootTableAPI.getRandomLootItem(lootTableType));
        }

        return loot;
    }
}
