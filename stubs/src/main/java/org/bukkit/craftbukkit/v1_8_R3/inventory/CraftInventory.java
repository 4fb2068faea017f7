// Part of the stand-in server: a menu's or a player's inventory; a player's prints what it gains.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public final class CraftInventory implements PlayerInventory {

    private final InventoryType type;
    private final String title;
    private final Object holder;
    private final List<HumanEntity> viewers = new ArrayList<>();
    private ItemStack[] items;

    public CraftInventory(InventoryType type, int size, String title, Object holder) {
        this.type = type;
        this.items = new ItemStack[size];
        this.title = title;
        this.holder = holder;
    }

    private void print(String what) {
        if (holder instanceof CraftPlayer) {
            ((CraftPlayer) holder).print(title + " " + what);
        }
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder instanceof InventoryHolder ? (InventoryHolder) holder : null;
    }

    @Override
    public List<HumanEntity> getViewers() {
        return viewers;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    /**
     * Puts each item into the first empty slot; what finds none comes back by its argument index.
     */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            // Each item takes a whole empty slot here, so stacks never merge; Bukkit first tops up
            // matching stacks to their maximum size.
            int slot = Arrays.asList(items).indexOf(null);
            if (slot < 0) {
                left.put(i, add[i]);
            } else {
                items[slot] = add[i].clone();
                print("gets " + add[i]);
            }
        }
        return left;
    }

    @Override
    public void setContents(ItemStack[] contents) {
        items = Arrays.copyOf(contents, items.length);
        print("inventory set to " + Arrays.toString(contents));
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
        print("inventory cleared");
    }

    @Override
    public ItemStack getItemInHand() {
        // This stub always reads slot 0; Bukkit returns the item in the player's selected hotbar
        // slot.
        return items[0];
    }

    @Override
    public void setArmorContents(ItemStack[] contents) {
        // The stand-in's players wear nothing, so there is no armour to set.
    }
}
