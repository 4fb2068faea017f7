// Stand-in of the Bukkit API.
package org.bukkit;

/**
 * Only two of Bukkit's sixteen colours.
 */
public enum DyeColor {
    GREEN((byte) 13),
    RED((byte) 14);

    private final byte woolData;

    DyeColor(byte woolData) {
        this.woolData = woolData;
    }

    public byte getWoolData() {
        return woolData;
    }
}
