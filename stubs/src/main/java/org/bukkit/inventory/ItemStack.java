// Stand-in of the Bukkit API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * An item stack. Its NBT tags sit in getTags(), where the stand-in's server internals keep them.
 */
public class ItemStack implements Cloneable {

    private Material type;
    private int amount;
    private short durability;
    private Meta meta;
    private Map<String, Object> tags = new HashMap<>();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public boolean hasItemMeta() {
        // True for any meta that is set, even one with no name or lore; Bukkit reports false when
        // the meta is empty.
        return meta != null;
    }

    /**
     * A copy of the name and lore; changes show only after setItemMeta.
     */
    public ItemMeta getItemMeta() {
        // Never null here; Bukkit gives null for air.
        return meta == null ? new Meta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : ((Meta) itemMeta).clone();
        // Always true here; Bukkit returns false for meta that does not fit the item's type.
        return true;
    }

    /**
     * Stand-in only: the item's NBT tags, read and written by the server internals.
     */
    public Map<String, Object> getTags() {
        return tags;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, durability);
        copy.setItemMeta(meta);
        copy.tags = new HashMap<>(tags);
        return copy;
    }

    @Override
    public String toString() {
        return type + (durability == 0 ? "" : ":" + durability) + " x" + amount
                + (meta == null || meta.name == null ? "" : " \"" + meta.name + "\"") + (tags.isEmpty() ? "" : " " + tags);
    }

    private static final class Meta implements ItemMeta {

        private String name;
        private List<String> lore;

        @Override
        public boolean hasDisplayName() {
            return name != null;
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public void setDisplayName(String name) {
            this.name = name;
        }

        @Override
        public boolean hasLore() {
            return lore != null;
        }

        @Override
        public List<String> getLore() {
            return lore == null ? null : new ArrayList<>(lore);
        }

        @Override
        public void setLore(List<String> lore) {
            this.lore = lore == null ? null : new ArrayList<>(lore);
        }

        @Override
        public Meta clone() {
            Meta copy = new Meta();
            copy.name = name;
            copy.setLore(lore);
            return copy;
        }
    }
}
