// Part of the stand-in server: a player, who prints what it is sent and where it goes.
package org.bukkit.craftbukkit.v1_8_R3;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Holds its items in slot 0 of its inventory; operators have every permission.
 */
public final class CraftPlayer implements Player {

    private final String name;
    private final CraftServer server;
    private final CraftInventory inventory;
    private Location location;
    private boolean op;
    private InventoryView openView;

    CraftPlayer(String name, Location location, CraftServer server) {
        this.name = name;
        this.location = location;
        this.server = server;
        this.inventory = new CraftInventory(InventoryType.PLAYER, 36, name, this);
    }

    void setOp(boolean op) {
        this.op = op;
    }

    /**
     * The opened menu, else the player's own inventory.
     */
    InventoryView getOpenView() {
        return openView != null ? openView : view(inventory);
    }

    private InventoryView view(Inventory top) {
        return new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return top;
            }

            @Override
            public Inventory getBottomInventory() {
                return inventory;
            }

            @Override
            public HumanEntity getPlayer() {
                return CraftPlayer.this;
            }
        };
    }

    public void print(String line) {
        server.print(line);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        print("to " + name + ": " + message);
    }

    @Override
    public void sendTitle(String title, String subtitle) {
        print("title to " + name + ": " + title + " / " + subtitle);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Non-operators get no permission at all here, even one the server grants everyone by
        // default.
        return op;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean isOnline() {
        return server.getPlayer(name) == this;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location to) {
        if (!server.isPrimaryThread()) {
            throw new IllegalStateException("Asynchronous teleport!");
        }
        // No PlayerTeleportEvent is fired, so nothing can stop the move, unlike on the real
        // server.
        location = to.clone();
        print(name + " teleported to " + location);
        return true;
    }

    @Override
    public UUID getUniqueId() {
        // Derived from the name as the server does in offline mode; an online server uses the
        // account's id.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    @Override
    public InventoryView openInventory(Inventory menu) {
        // No InventoryOpenEvent or InventoryCloseEvent is fired here, as the real server does.
        closeInventory();
        openView = view(menu);
        menu.getViewers().add(this);
        StringBuilder items = new StringBuilder();
        for (int slot = 0; slot < menu.getSize(); slot++) {
            ItemStack item = menu.getItem(slot);
            if (item != null) {
                items.append(" ").append(slot).append("=").append(item.getType())
                        .append(item.getItemMeta().hasDisplayName() ? "(" + item.getItemMeta().getDisplayName() + ")" : "");
            }
        }
        print(name + " opens menu \"" + menu.getTitle() + "\":" + items);
        return openView;
    }

    @Override
    public void closeInventory() {
        if (openView != null) {
            openView.getTopInventory().getViewers().remove(this);
            openView = null;
            print(name + " closes the menu");
        }
    }

    @Override
    public boolean isSleeping() {
        return false;
    }

    @Override
    public void updateInventory() {
    }
}
