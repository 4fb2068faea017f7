// Replacement, written from its callers, for a utility of the maker's library that no registry serves.
package net.selvalor.crankedutils.utils.items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.selvalor.crankedutils.utils.CC;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an item's name, lore and wool colour; colorize translates '&' codes in name and lore.
 */
public class ItemBuilder {

    private final ItemStack item;
    private String name;
    private List<String> lore;

    public ItemBuilder(Material material, String name, String... lore) {
        this(new ItemStack(material));
        setName(name).setLore(lore);
    }

    public ItemBuilder(ItemStack item) {
        this.item = item.clone();
        ItemMeta meta = this.item.getItemMeta();
        this.name = meta.getDisplayName();
        this.lore = meta.getLore();
    }

    public ItemBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public ItemBuilder setLore(String... lore) {
        this.lore = new ArrayList<>(Arrays.asList(lore));
        return this;
    }

    public ItemBuilder colorize() {
        name = name == null ? null : CC.translate(name);
        if (lore != null) {
            lore.replaceAll(CC::translate);
        }
        return this;
    }

    public ItemBuilder setColor(DyeColor color) {
        item.setDurability(color.getWoolData());
        return this;
    }

    public ItemStack build() {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item.clone();
    }
}
