// Stand-in of the Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {

    void updateInventory();

    boolean isOnline();

    void sendTitle(String title, String subtitle);
}
