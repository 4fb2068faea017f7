package net.selvalor.voyages.utils;

import de.tr7zw.nbtapi.NBTItem;

import net.selvalor.crankedutils.utils.items.ItemUtils;
import net.selvalor.voyages.struct.items.PortalSummoner;

import org.bukkit.inventory.ItemStack;

/**
 * utils for voyages
 */
public class VoyageUtils {

    /**
     * is given item a <code>VoyageSummoner</code>
     *
     * @param itemStack item to check
     * @return if given item is a <code>VoyageSummoner</code>
     */
    public static boolean isVoyageSummoner(ItemStack itemStack) {
        // air or null is never a summoner, and the cheap type check runs before any nbt wrapper is
        // built
        if (ItemUtils.isAirOrNull(itemStack)) return false;
        if (itemStack.getType() != PortalSummoner.VOYAGE_PORTAL_SUMMONER_MATERIAL)
            return false;

        NBTItem item = new NBTItem(itemStack);

        // items without plugin data are rejected before their value is compared
        if (!item.hasKey(NbtTags.DATA_STRING)) return false;

        return item.getString(NbtTags.DATA_STRING).equals(NbtTags.VOYAGE_PORTAL_SUMMONER_STRING);
    }


}
