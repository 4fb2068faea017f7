// Replacement, written from its callers, for a utility of the maker's library that no registry serves.
package net.selvalor.crankedutils.utils;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public final class PluginUtils {

    private PluginUtils() {
    }

    public static void registerListeners(Plugin plugin, Listener... listeners) {
        for (Listener listener : listeners) {
            Bukkit.getPluginManager().registerEvents(listener, plugin);
        }
    }
}
