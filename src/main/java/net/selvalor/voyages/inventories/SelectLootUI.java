/*
 * Builds a three-row loot menu for a voyage. The voyage's first three loot items sit in the middle
 * of the centre row, red LEAVE wool fills the two left columns and green CONTINUE wool the two
 * right columns. Red makes the player leave the voyage and hands over the loot, and green only
 * closes the menu.
 */
package net.selvalor.voyages.inventories;

import dev.triumphteam.gui.components.GuiAction;
import dev.triumphteam.gui.guis.Gui;
import dev.triumphteam.gui.guis.GuiItem;

import java.util.List;

import net.selvalor.crankedutils.utils.InventoryUtils;
import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.voyages.struct.voyage.Voyage;
import net.kyori.adventure.text.Component;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class SelectLootUI {

    private final Voyage voyage;

    private final Gui selectLootUI;

    private final List<ItemStack> loot;

    /**
     * Both wool buttons are built once and shared by every menu instance.
     */
    private static final ItemStack GREEN_WOOL = new ItemBuilder(Material.WOOL, "&a&lCONTINUE", "").colorize().setColor(DyeColor.GREEN).build();
    private static final ItemStack RED_WOOL = new ItemBuilder(Material.WOOL, "&c&lLEAVE", "").colorize().setColor(DyeColor.RED).build();

    public SelectLootUI(Voyage voyage) {
        this.voyage = voyage;
        loot = this.voyage.getLoot();
        // disableAllInteractions stops players taking or moving items, so from this menu loot
        // reaches players only through the red wool action.
        selectLootUI = Gui.gui().disableAllInteractions().title(Component.text("Voyage Loot"))
                .rows(3).create();

        // Slots count row by row from 0, nine per row: 0,1 / 9,10 / 18,19 are the first two
        // columns of the three rows.
        selectLootUI.setItem(0, new GuiItem(RED_WOOL, getRedWoolAction()));
        selectLootUI.setItem(1, new GuiItem(RED_WOOL, getRedWoolAction()));
        selectLootUI.setItem(9, new GuiItem(RED_WOOL, getRedWoolAction()));
        selectLootUI.setItem(10, new GuiItem(RED_WOOL, getRedWoolAction()));
        selectLootUI.setItem(18, new GuiItem(RED_WOOL, getRedWoolAction()));
        selectLootUI.setItem(19, new GuiItem(RED_WOOL, getRedWoolAction()));

        // 7,8 / 16,17 / 25,26 are the last two columns.
        selectLootUI.setItem(7, new GuiItem(GREEN_WOOL, getGreenWoolAction()));
        selectLootUI.setItem(8, new GuiItem(GREEN_WOOL, getGreenWoolAction()));
        selectLootUI.setItem(16, new GuiItem(GREEN_WOOL, getGreenWoolAction()));
        selectLootUI.setItem(17, new GuiItem(GREEN_WOOL, getGreenWoolAction()));
        selectLootUI.setItem(25, new GuiItem(GREEN_WOOL, getGreenWoolAction()));
        selectLootUI.setItem(26, new GuiItem(GREEN_WOOL, getGreenWoolAction()));

        // Requires at least three loot items, since a shorter list throws
        // IndexOutOfBoundsException here; items past the third are not shown.
        selectLootUI.setItem(12, new GuiItem(loot.get(0)));
        selectLootUI.setItem(13, new GuiItem(loot.get(1)));
        selectLootUI.setItem(14, new GuiItem(loot.get(2)));
    }

    private GuiAction<InventoryClickEvent> getRedWoolAction() {
        return event -> {
            // The player leaves first, then receives the whole loot list, not only the three items
            // shown.
            voyage.leaveVoyage((Player) event.getWhoClicked());
            InventoryUtils.giveItemToPlayer((Player) event.getWhoClicked(), loot);
        };
    }

    private GuiAction<InventoryClickEvent> getGreenWoolAction() {
        return event -> {
            event.getWhoClicked().closeInventory();
        };
    }

    public Gui getSelectLootUI() {
        return selectLootUI;
    }

}
