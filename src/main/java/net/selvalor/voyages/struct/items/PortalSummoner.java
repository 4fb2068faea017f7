/*
 * Builds the portal summoner item: an ENDER_PORTAL_FRAME stack that ItemBuilder names and
 * colorizes, then tags through NBT-API with the NbtTags.DATA_STRING key set to
 * VOYAGE_PORTAL_SUMMONER_STRING.
 */
package net.selvalor.voyages.struct.items;

import de.tr7zw.nbtapi.NBTItem;

import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.voyages.utils.NbtTags;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class PortalSummoner {

    /**
     * Not final, so getItem uses whatever material this field holds at the time of each call.
     */
    public static Material VOYAGE_PORTAL_SUMMONER_MATERIAL = Material.ENDER_PORTAL_FRAME;

    public static ItemStack getItem() {
        final ItemStack item = new ItemBuilder(new ItemStack(VOYAGE_PORTAL_SUMMONER_MATERIAL)).setName("&5Portal Summoner").setLore("", "").colorize().build();
        NBTItem nbtItem = new NBTItem(item);
        nbtItem.setString(NbtTags.DATA_STRING, NbtTags.VOYAGE_PORTAL_SUMMONER_STRING);
        return nbtItem.getItem();
    }
}
