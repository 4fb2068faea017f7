// Part of the stand-in server: its internal item, which holds the item's tag compound.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;

public final class ItemStack {

    private final org.bukkit.inventory.ItemStack item;

    public ItemStack(org.bukkit.inventory.ItemStack item) {
        this.item = item;
    }

    public org.bukkit.inventory.ItemStack getItem() {
        return item;
    }

    public boolean hasTag() {
        return !item.getTags().isEmpty();
    }

    /**
     * A copy; setTag stores it back.
     */
    public NBTTagCompound getTag() {
        // Never null here, whereas the real server item returns its live tag, or null when it has
        // none.
        NBTTagCompound tag = new NBTTagCompound();
        tag.map.putAll(item.getTags());
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        item.getTags().clear();
        item.getTags().putAll(tag == null ? new HashMap<>() : tag.map);
    }
}
