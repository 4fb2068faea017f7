// Stand-in of the Bukkit API.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27),
    DISPENSER(9),
    WORKBENCH(10),
    BREWING(4),
    HOPPER(5),
    PLAYER(36);

    private final int size;

    InventoryType(int defaultSize) {
        this.size = defaultSize;
    }

    public int getDefaultSize() {
        return size;
    }
}
