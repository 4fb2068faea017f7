package net.selvalor.voyages.commands;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Completion;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Optional;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.annotations.SubCommand;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.InventoryUtils;
import net.selvalor.voyages.VoyagePlugin;
import net.selvalor.voyages.struct.config.RoomConfigManager;
import net.selvalor.voyages.struct.items.PortalSummoner;
import net.selvalor.voyages.struct.room.Room;
import net.selvalor.voyages.struct.room.VoyageRoom;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The /voyage command. Every subcommand except the default one needs cranked.admin.
 */
@Command("voyage")
public class VoyageCommand extends CommandBase {

    private final RoomConfigManager roomConfigManager;

    public VoyageCommand(VoyagePlugin plugin) {
        this.roomConfigManager = plugin.getRoomConfigManager();
    }

    @Default
    public void defaultCommand(CommandSender commandSender) {

    }

    @SubCommand("reload")
    @Permission("cranked.admin")
    public void reloadCommand(CommandSender commandSender) {

    }

    @SubCommand("rooms")
    @Permission("cranked.admin")
    public void roomsCommand(CommandSender commandSender) {

    }

    @SubCommand("register")
    @Permission("cranked.admin")
    public void registerCommand(Player sender, @Completion("#rooms") Room room) {
        Location location = sender.getLocation();
        // Rounds down to whole block coordinates and drops yaw and pitch. For example, a player at
        // (10.7, 64.0, -3.2) gives (10, 64, -4).
        Location spawnLocation = new Location(location.getWorld(), location.getBlockX(), location.getBlockY(), location.getBlockZ());
        // The chosen Room builds its room at that spot, and the room is then stored in the room
        // config.
        VoyageRoom<?> voyageRoom = room.createNewRoom.apply(spawnLocation);
        roomConfigManager.addRoom(voyageRoom);
    }

    @SubCommand("giveup")
    @Alias("leave")
    @Permission("cranked.admin")
    public void leaveRoomCommand(CommandSender commandSender) {

    }

    @SubCommand("summoner")
    @Permission("cranked.admin")
    public void summonerCommand(CommandSender sender, @Optional Player player)  {
        if (player != null) {
            player.getInventory().addItem(PortalSummoner.getItem());
            return;
        }
        if (sender instanceof Player) {
            InventoryUtils.giveItemToPlayer(((Player) sender), PortalSummoner.getItem());
        }
    }

}
