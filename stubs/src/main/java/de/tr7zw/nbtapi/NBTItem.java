// Stand-in of the NBT library's NBTItem, which no registry serves: it keeps the tags where the
// stand-in server's internals keep them.
package de.tr7zw.nbtapi;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

/**
 * Reads and writes the tags of a copy of the item; getItem hands that copy back.
 */
public class NBTItem {

    private final net.minecraft.server.v1_8_R3.ItemStack item;

    public NBTItem(ItemStack item) {
        this.item = CraftItemStack.asNMSCopy(item);
    }

    public boolean hasKey(String key) {
        return item.getTag().hasKey(key);
    }

    public String getString(String key) {
        return item.getTag().getString(key);
    }

    public void setString(String key, String value) {
        NBTTagCompound tag = item.getTag();
        tag.setString(key, value);
        item.setTag(tag);
    }

    public ItemStack getItem() {
        return CraftItemStack.asBukkitCopy(item);
    }
}
