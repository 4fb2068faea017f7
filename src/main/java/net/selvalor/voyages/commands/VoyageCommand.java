/*
 * Handles the /voyage command. With no subcommand it prints the help lines. Its subcommands reload
 * settings and room files, list registered rooms as free or busy, register a new room at the
 * player's block position, remove the sender from their voyage, and hand out the Portal Summoner
 * item. Each subcommand requires the cranked.admin permission, while the bare help command has
 * none. The room, config and voyage managers are taken from the plugin once, at construction.
 */
package net.selvalor.voyages.commands;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Completion;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Optional;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.annotations.SubCommand;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.InventoryUtils;
import net.selvalor.crankedutils.utils.serializer.location.LocationSerializerDeserializer;
import net.selvalor.voyages.VoyagePlugin;
import net.selvalor.voyages.struct.config.ConfigManager;
import net.selvalor.voyages.struct.config.RoomConfigManager;
import net.selvalor.voyages.struct.items.PortalSummoner;
import net.selvalor.voyages.struct.room.Room;
import net.selvalor.voyages.struct.room.VoyageRoom;
import net.selvalor.voyages.struct.voyage.Voyage;
import net.selvalor.voyages.struct.voyage.VoyageManager;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@Command("voyage")
public class VoyageCommand extends CommandBase {

    /**
     * Help lines use & colour codes that CC.translate converts before sending; the first entry
     * doubles as the usage message for register.
     */
    private static final String[] SUBCOMMANDS = {
            "&7/voyage register <MAZE|DROPPER|RIDDLER|TRIVIA> &8- &fbuild a room where you stand",
            "&7/voyage rooms &8- &flist the registered rooms",
            "&7/voyage reload &8- &fre-read settings.yml and the room files",
            "&7/voyage summoner [player] &8- &fgive the Portal Summoner",
            "&7/voyage giveup &8- &fleave your voyage"
    };

    private final RoomConfigManager roomConfigManager;
    private final ConfigManager configManager;
    private final VoyageManager voyageManager;

    public VoyageCommand(VoyagePlugin plugin) {
        this.roomConfigManager = plugin.getRoomConfigManager();
        this.configManager = plugin.getConfigManager();
        this.voyageManager = plugin.getVoyageManager();
    }

    @Default
    public void defaultCommand(CommandSender commandSender) {
        for (String subcommand : SUBCOMMANDS) {
            commandSender.sendMessage(CC.translate(subcommand));
        }
    }

    @SubCommand("reload")
    @Permission("cranked.admin")
    public void reloadCommand(CommandSender commandSender) {
        configManager.setupFiles();
        roomConfigManager.reloadFiles();
        commandSender.sendMessage(CC.translate("&aVoyages reloaded settings.yml and every room file."));
    }

    @SubCommand("rooms")
    @Permission("cranked.admin")
    public void roomsCommand(CommandSender commandSender) {
        if (roomConfigManager.getConfigs().isEmpty()) {
            commandSender.sendMessage(CC.translate("&cNo room is registered."));
            return;
        }
        // Rooms are the keys of the config map, so each registered room is listed once, with its
        // ID, serialized spawn location and whether isAvailable reports it free.
        for (VoyageRoom<?> room : roomConfigManager.getConfigs().keySet()) {
            commandSender.sendMessage(CC.translate("&7" + room.getID() + " &8at &7" + LocationSerializerDeserializer.serialize(room.getSpawnLocation())
                    + " &8- " + (room.isAvailable() ? "&afree" : "&cbusy")));
        }
    }

    @SubCommand("register")
    @Permission("cranked.admin")
    public void registerCommand(Player sender, @Completion("#rooms") Room room) {
        // An unknown room name resolves to null; the sender gets the usage line.
        if (room == null) {
            sender.sendMessage(CC.translate(SUBCOMMANDS[0]));
            return;
        }
        Location location = sender.getLocation();
        // Keeps only the block coordinates, dropping yaw, pitch and fractions; getBlockX floors,
        // so a player at x 10.7, z -3.2 gives a spawn at x 10, z -4.
        Location spawnLocation = new Location(location.getWorld(), location.getBlockX(), location.getBlockY(), location.getBlockZ());
        // Each Room constant supplies a factory that builds the matching room type at that spawn.
        VoyageRoom<?> voyageRoom = room.createNewRoom.apply(spawnLocation);
        roomConfigManager.addRoom(voyageRoom);
    }

    @SubCommand("giveup")
    @Alias("leave")
    @Permission("cranked.admin")
    public void leaveRoomCommand(CommandSender commandSender) {
        // Picks the first active voyage listing the sender as a participant; a non-Player sender
        // matches none, so the console always gets the not-in-a-voyage message and the cast below
        // runs only for players.
        Voyage voyage = voyageManager.getActiveVoyages().stream()
                .filter(activeVoyage -> commandSender instanceof Player && activeVoyage.isAlreadyParticipant((Player) commandSender))
                .findFirst().orElse(null);
        if (voyage == null) {
            commandSender.sendMessage(CC.translate("&cYou are not in a voyage."));
            return;
        }
        voyage.leaveVoyage((Player) commandSender);
    }

    @SubCommand("summoner")
    @Permission("cranked.admin")
    public void summonerCommand(CommandSender sender, @Optional Player player)  {
        // A named target receives the item through addItem directly, while the sender path uses
        // InventoryUtils.giveItemToPlayer; a console sender with no target gets nothing.
        if (player != null) {
            player.getInventory().addItem(PortalSummoner.getItem());
            return;
        }
        if (sender instanceof Player) {
            InventoryUtils.giveItemToPlayer((Player) sender, PortalSummoner.getItem());
        }
    }

}
