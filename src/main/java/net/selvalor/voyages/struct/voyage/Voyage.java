/*
 * Models one voyage: a portal at a fixed location, a list of at most MAX_AMOUNT_OF_PARTICIPANTS
 * players, and a count of finished rooms that later picks the loot tier. When the portal phase is
 * over, startVoyageRoom hands the voyage and its players to a randomly chosen free room from the
 * room configs. endVoyage sends every participant out through leaveVoyage and then unregisters the
 * voyage from the VoyageManager.
 */
package net.selvalor.voyages.struct.voyage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import net.selvalor.crankedutils.utils.serializer.location.LocationSerializerDeserializer;
import net.selvalor.voyages.VoyagePlugin;
import net.selvalor.voyages.struct.config.ConfigManager;
import net.selvalor.voyages.struct.portal.Portal;
import net.selvalor.voyages.struct.room.VoyageRoom;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.Nullable;

public class Voyage {

    /**
     * Public and not final, so it can be changed at run time; it sizes the list in the constructor
     * and is the cap checked by addParticipant and isFull.
     */
    public static int MAX_AMOUNT_OF_PARTICIPANTS = 8;

    private final Portal portal;
    private final List<Player> participants;
    /**
     * Starts at 0 and is raised by incrementAmountOfRoomsCompleted; getLoot uses it directly as
     * the loot tier.
     */
    private int amountOfRoomsFinished;

    public Voyage(Location portalLocation) {
        portal = new Portal(portalLocation);
        participants = new ArrayList<>(MAX_AMOUNT_OF_PARTICIPANTS);
        amountOfRoomsFinished = 0;
    }

    public void endVoyage() {
        // Iterates over a copy because leaveVoyage removes from participants, and removing while
        // iterating the live ArrayList would throw ConcurrentModificationException.
        new ArrayList<>(participants).forEach(this::leaveVoyage);
        VoyagePlugin.getInstance().getVoyageManager().removeVoyage(this);
    }

    /**
     * Takes the player out of the room that has them, sends them to the spawn of the world named
     * "world", then empties both inventory and armour slots.
     */
    public void leaveVoyage(Player player) {
        participants.remove(player);
        // Room configs are keyed by VoyageRoom, so this scans every configured room and kicks the
        // player from each one that lists them as a participant.
        VoyagePlugin.getInstance().getRoomConfigManager().getConfigs().keySet().stream()
                .filter(room -> room.isParticipant(player)).forEach(room -> room.kickFromVoyageRoom(player));
        player.teleport(Bukkit.getWorld("world").getSpawnLocation()); //TODO, add custom spawn to config
        player.teleport(Bukkit.getWorld("world").getSpawnLocation());
        player.getInventory().clear();
        player.getInventory().setArmorContents(new ItemStack[4]);
        player.updateInventory();
    }

    public List<ItemStack> getLoot() {
        // The tier is the number of finished rooms, so after 2 rooms the second entry of the
        // configured loot list is used.
        return VoyagePlugin.getInstance().getVoyageLootManager().getLootAsItemsFromTier(amountOfRoomsFinished);
    }

    public void addParticipant(Player player) {

        // A full voyage drops the player without any signal, so callers that need to know should
        // check isFull first.
        if (participants.size() == MAX_AMOUNT_OF_PARTICIPANTS) {
            return;
        }

        participants.add(player);
    }

    public int getAmountOfParticipants() {
        return participants.size();
    }

    public boolean isAlreadyParticipant(Player player) {
        return participants.contains(player);
    }

    public boolean isFull() {
        return participants.size() >= MAX_AMOUNT_OF_PARTICIPANTS;
    }

    /**
     * The room gets this voyage and the current participants before its countdown starts. With no
     * participant left or no free room, the voyage ends instead.
     */
    public void startVoyageRoom() {
        VoyageRoom<?> voyageRoom = getRandomRoom();
        if (participants.isEmpty() || voyageRoom == null) {
            endVoyage();
            return;
        }
        voyageRoom.setVoyage(this);
        voyageRoom.addPlayersToVoyageParticipants(participants);
        voyageRoom.startCountdown();
    }

    public void warpPlayerToWaitingRoom(Player player) {

        // The waiting room position is stored as a string under settings.waiting-room-location,
        // and its format is whatever LocationSerializerDeserializer reads.
        String waitingRoomLocationString = VoyagePlugin.getInstance().getConfigManager().getConfig(ConfigManager.ConfigFile.SETTINGS)
                .getString("settings.waiting-room-location");

        Location location = LocationSerializerDeserializer.deserialize(waitingRoomLocationString);

        player.teleport(location);

    }

    @Nullable
    private VoyageRoom<?> getRandomRoom() {
        // Only rooms reporting themselves available count; with 3 free rooms nextInt(3) yields 0,
        // 1 or 2, each room equally likely.
        List<VoyageRoom<?>> freeRooms = VoyagePlugin.getInstance().getRoomConfigManager().getConfigs().keySet().stream()
                .filter(VoyageRoom::isAvailable).collect(Collectors.toList());
        if (freeRooms.isEmpty()) {
            return null;
        }
        return freeRooms.get(new Random().nextInt(freeRooms.size()));
    }

    public void incrementAmountOfRoomsCompleted() {
        amountOfRoomsFinished++;
    }

    public Portal getPortal() {
        return portal;
    }

}
