/*
 * Base for every room type: it keeps participants in a UUID-keyed map, along with a status, the
 * voyage it serves and a time-left task. The expected order is setVoyage and adding participants,
 * then startCountdown, then finishCountdown, then nextRoom. That last step returns players to the
 * waiting room, resets the room and calls the voyage's startVoyageRoom. As a Listener it cancels
 * its own participants' actions unless RoomOptions allows them.
 */
package net.selvalor.voyages.struct.room;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.TitleUtils;
import net.selvalor.voyages.VoyagePlugin;
import net.selvalor.voyages.inventories.SelectLootUI;
import net.selvalor.voyages.struct.player.VoyagePlayer;
import net.selvalor.voyages.struct.voyage.Voyage;
import net.selvalor.voyages.tasks.VoyageRoomCountdownTask;
import net.selvalor.voyages.tasks.VoyageRoomTimeLeftTask;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * T is the participant wrapper a subclass uses, so getParticipant and getParticipants hand back
 * that subtype without casts.
 */
public abstract class VoyageRoom<T extends VoyagePlayer> implements Listener {

    /*All rooms have these fields*/
    private final Location spawnLocation;
    private final String description;

    private RoomStatus roomStatus;
    private Voyage voyage;

    private final VoyagePlugin plugin;
    private final String name;
    private final Room id;

    /**
     * Keyed by UUID, so adding the same player again replaces the old wrapper rather than adding a
     * second entry.
     */
    private final Map<UUID, T> voyagePlayers;

    private final RoomOptions roomOptions;
    /**
     * Null until finishCountdown creates it; nextRoom cancels it only when it is set.
     */
    private BukkitRunnable voyageRoomTimeLeftTask;
    private final int durationOfRoomInSeconds;

    public VoyageRoom(Location spawnLocation, String name, Room id, int durationOfRoomInSeconds, RoomOptions roomOptions, String description) {

        this.spawnLocation = spawnLocation;
        this.description = description;

        this.plugin = VoyagePlugin.getInstance();
        this.name = name;
        this.id = id;

        this.durationOfRoomInSeconds = durationOfRoomInSeconds;
        this.roomOptions = roomOptions;
        this.voyage = null;

        this.voyageRoomTimeLeftTask = null;
        this.roomStatus = RoomStatus.NOT_STARTED;
        this.voyagePlayers = new HashMap<>();
    }

    /*All room need to have these methods*/
    protected abstract void startVoyageRoom();

    public abstract void stopVoyageRoom();

    public abstract void addParticipant(Player player);

    /*All room have these methods*/
    public void teleportParticipantsTo(Location location) {
        getParticipants().forEach(participant -> participant.getPlayer().teleport(location));
    }

    /**
     * Each Player goes through the subclass's addParticipant(Player), which chooses the wrapper
     * type; the typed overload below is not used here.
     */
    public void addPlayersToVoyageParticipants(List<Player> participants) {
        participants.forEach(this::addParticipant);
    }

    public void nextRoom() {
        // Stops the per-second time-left task so it does not keep ticking for a room that is being
        // reset.
        if (voyageRoomTimeLeftTask != null) {
            voyageRoomTimeLeftTask.cancel();
        }

        voyage.incrementAmountOfRoomsCompleted();
        // getPlayerParticipants returns a fresh list, so the loop walks a copy and not the map.
        // Each player is warped out and shown a new loot menu tied to this voyage.
        getPlayerParticipants().forEach(p -> {
            voyage.warpPlayerToWaitingRoom(p);
            SelectLootUI selectLootUI = new SelectLootUI(voyage);
            selectLootUI.getSelectLootUI().open(p);
        });
        // Set back to NOT_STARTED so isAvailable reports the room as free before the voyage picks
        // its next room.
        setRoomStatus(RoomStatus.NOT_STARTED);
        clearParticipants();
        // Cleared before the voyage moves on, which may pick this room again and set it anew.
        Voyage finishedVoyage = voyage;
        voyage = null;
        finishedVoyage.startVoyageRoom();
    }

    /**
     * Removes the player from the map first. It then replaces their contents with an empty array
     * and their armour with four empty slots, and sends them to the spawn of the world named
     * "world".
     */
    public void kickFromVoyageRoom(Player player) {
        removeParticipant(player);
        player.getInventory().setContents(new ItemStack[] {});
        player.getInventory().setArmorContents(new ItemStack[4]);
        player.teleport(Bukkit.getWorld("world").getSpawnLocation());
        player.teleport(Bukkit.getWorld("world").getSpawnLocation());
    }

    /**
     * Marking the room STARTING makes isAvailable false; the countdown itself is handed to a
     * repeating task.
     */
    public void startCountdown() {
        setRoomStatus(RoomStatus.STARTING);
        VoyageRoomCountdownTask startCountdownTask = new VoyageRoomCountdownTask(this);
        // At 20 ticks per second, this first runs after one second and then once every second.
        startCountdownTask.runTaskTimer(plugin, 20L, 20L);
    }

    /**
     * Order matters here: the title goes out and the status becomes IN_PROGRESS before the
     * subclass's startVoyageRoom runs.
     */
    public void finishCountdown() {
        sendTitleToAllParticipants("&a&l" + getName() + " Room Starting", "&7This room is now starting");
        setRoomStatus(RoomStatus.IN_PROGRESS);
        voyageRoomTimeLeftTask = new VoyageRoomTimeLeftTask(this);
        // With zero delay, the time-left task runs at once and then every 20 ticks.
        voyageRoomTimeLeftTask.runTaskTimer(plugin, 0L, 20L);
        startVoyageRoom();
    }

    public boolean isAvailable() {
        return this.roomStatus == RoomStatus.NOT_STARTED;
    }

    public void kickFromVoyageRoom(T voyagePlayer) {
        kickFromVoyageRoom(voyagePlayer.getPlayer());
    }

    public void addParticipant(T participant) {
        this.voyagePlayers.put(participant.getUUID(), participant);
    }

    protected void removeParticipant(Player player) {
        voyagePlayers.remove(player.getUniqueId());
    }

    protected void removeParticipant(T participant) {
        voyagePlayers.remove(participant.getPlayer().getUniqueId());
    }

    /**
     * A live view of the map's values, so later additions and removals show through to the caller.
     */
    public Collection<T> getParticipants() {
        return voyagePlayers.values();
    }

    public Collection<Player> getPlayerParticipants() {
        return voyagePlayers.values().stream().map(VoyagePlayer::getPlayer).collect(Collectors.toList());
    }

    public void clearParticipants() {
        voyagePlayers.clear();
    }

    public boolean isParticipant(Player player) {
        return voyagePlayers.containsKey(player.getUniqueId());
    }

    public T getParticipant(Player player) {
        return voyagePlayers.get(player.getUniqueId());
    }

    public void sendMessageToAllParticipants(String message) {
        getVoyagePlayers().forEach((uuid, player) -> player.sendMessage(CC.translate(message)));
    }

    public void sendTitleToAllParticipants(String title, String subtitle) {
        // Title and subtitle are colour-translated separately; the numbers 1, 3 and 1 are passed
        // straight to TitleUtils.
        getVoyagePlayers().forEach((uuid, player) -> TitleUtils.sendTitle(player.getPlayer(), CC.translate(title), CC.translate(subtitle), 1, 3, 1));
    }

    private boolean isValidParticipant(Player player) {
        return isParticipant(player);
    }

    /**
     * Non-player entities are never participants, so events about mobs fall straight through.
     */
    private boolean isValidParticipant(Entity entity) {
        if (!(entity instanceof Player)) {
            return false;
        }
        return isValidParticipant((Player) entity);
    }

    //--------------------------Listener-----------------------------\\
    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent event) {
        // Quitting participants are kicked so the map does not keep a player who is no longer
        // online.
        if (!isParticipant(event.getPlayer())) {
            return;
        }
        kickFromVoyageRoom(event.getPlayer());
    }

    /**
     * This handler and the ones after it share one order: ignore anyone outside this room, let the
     * action pass when its option is true, and otherwise cancel it.
     */
    @EventHandler
    public void onPickUpWhileInGame(PlayerPickupItemEvent event) {
        if (!isValidParticipant(event.getPlayer())) {
            return;
        }

        if (roomOptions.isItemPickUp()) {
            return;
        }
        event.setCancelled(true);
    }

    @EventHandler
    public void onBlockPlaceWhileInGame(BlockPlaceEvent event) {
        if (!isValidParticipant(event.getPlayer())) {
            return;
        }

        if (roomOptions.isBlockPlace()) {
            return;
        }
        event.setCancelled(true);
    }

    @EventHandler
    public void onBlockBreakWhileInGame(BlockBreakEvent event) {
        if (!isValidParticipant(event.getPlayer())) {
            return;
        }

        if (roomOptions.isBlockBreak()) {
            return;
        }
        event.setCancelled(true);
    }

    @EventHandler
    public void onDropWhileInGame(PlayerDropItemEvent event) {
        if (!isValidParticipant(event.getPlayer())) {
            return;
        }

        if (roomOptions.isItemDrop()) {
            return;
        }
        event.setCancelled(true);
    }


    @EventHandler
    public void onFallDamageToPlayerWhileInGame(EntityDamageEvent event) {
        if (!isValidParticipant(event.getEntity())) {
            return;
        }

        if (roomOptions.isFallDamage()) {
            return;
        }
        // Only FALL damage is cancelled here; damage from other causes is left alone by this
        // handler.
        if (event.getCause() != EntityDamageEvent.DamageCause.FALL) {
            return;
        }
        event.setCancelled(true);
    }

    @EventHandler
    public void onInventoryInteract(InventoryClickEvent event) {
        if (!isValidParticipant(event.getWhoClicked())) {
            return;
        }

        if (roomOptions.isInventoryInteract()) {
            return;
        }
        event.setCancelled(true);
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        // Only the damaged entity is checked, so with pvp off a participant is shielded from any
        // attacker, player or not.
        if (!isValidParticipant(event.getEntity())) {
            return;
        }

        if (roomOptions.isPvp()) {
            return;
        }
        event.setCancelled(true);
    }

    /**
     * LOWEST priority runs before all other priorities, so later handlers already see the
     * cancelled command.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onCommandWhileInGame(PlayerCommandPreprocessEvent event) {
        if (!isValidParticipant(event.getPlayer())) {
            return;
        }

        if (!roomOptions.isBlockCommands()) {
            return;
        }
        // Example: "/Voyage leave" becomes "voyage leave", starts with "voyage" and passes.
        // "/spawn" becomes "spawn", matches nothing and is cancelled.
        String command = event.getMessage().replace("/", "").toLowerCase(Locale.ROOT);
        // This is a prefix test, so any command beginning with an excluded word also passes, and
        // an empty exclusion list blocks every command.
        if (Arrays.stream(roomOptions.getExcludedBlockedCommands()).noneMatch(command::startsWith)) {
            event.setCancelled(true);
        }
    }

    //--------------------------GETTER-----------------------------\\
    public Room getID() {
        return id;
    }

    public Location getSpawnLocation() {
        return spawnLocation;
    }

    public String getDescription() {
        return description;
    }

    public RoomStatus getRoomStatus() {
        return roomStatus;
    }

    public Voyage getVoyage() {
        return voyage;
    }


    public VoyagePlugin getPlugin() {
        return plugin;
    }

    public String getName() {
        return name;
    }

    /**
     * Hands out the live map itself, so callers can change the room's participants directly.
     */
    public Map<UUID, T> getVoyagePlayers() {
        return voyagePlayers;
    }

    public RoomOptions getRoomOptions() {
        return roomOptions;
    }

    public BukkitRunnable getVoyageRoomTimeLeftTask() {
        return voyageRoomTimeLeftTask;
    }

    public int getDurationOfRoomInSeconds() {
        return durationOfRoomInSeconds;
    }

    //--------------------------Setter-----------------------------\\
    public void setRoomStatus(RoomStatus roomStatus) {
        this.roomStatus = roomStatus;
    }

    /**
     * Must be set before nextRoom runs, because nextRoom reads it and then sets it back to null
     * itself.
     */
    public void setVoyage(Voyage voyage) {
        this.voyage = voyage;
    }
}
