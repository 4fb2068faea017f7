// Replacement, written from its callers, for a utility of the maker's library that no registry serves.
package net.selvalor.crankedutils.utils;

import org.bukkit.entity.Player;

public final class TitleUtils {

    private TitleUtils() {
    }

    /**
     * The 1.8 API has no fade times, so they are not sent.
     */
    public static void sendTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        player.sendTitle(title, subtitle);
    }
}
