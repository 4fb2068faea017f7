// Replacement, written from its callers, for a utility of the maker's library that no registry serves.
package net.selvalor.crankedutils.utils;

import org.bukkit.ChatColor;

/**
 * Chat colours: '&' codes become the section sign form.
 */
public final class CC {

    private CC() {
    }

    public static String translate(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
