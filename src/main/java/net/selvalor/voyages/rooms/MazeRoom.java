/*
 * Runs the maze stage: starting it teleports every participant to one spawn point drawn at random
 * from the configured list, and the room ends through nextRoom as soon as a participant steps on a
 * gold pressure plate. Participants are wrapped as plain VoyagePlayer objects, and the room keeps
 * no state of its own between start and finish.
 */
package net.selvalor.voyages.rooms;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.selvalor.voyages.struct.annotations.ConfigValue;
import net.selvalor.voyages.struct.player.VoyagePlayer;
import net.selvalor.voyages.struct.room.Room;
import net.selvalor.voyages.struct.room.RoomOptions;
import net.selvalor.voyages.struct.room.VoyageRoom;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class MazeRoom extends VoyageRoom<VoyagePlayer> {

    @ConfigValue
    private List<Location> spawnPoints = Collections.singletonList(new Location(Bukkit.getWorld("world_voyage"), 16, 5, -36));

    /**
     * The location is the spawn location of this voyage
     * @param spawnLocation
     */
    public MazeRoom(Location spawnLocation) {
        super(
                spawnLocation,
                "Maze",
                Room.MAZE,
                300,
                RoomOptions.builder().build(),
                "Get to the end of the maze"
        );
    }


    @Override
    protected void startVoyageRoom() {
        // With the default one-entry list, nextInt(1) returns 0 and everyone lands at (16, 5,
        // -36); an empty list makes nextInt throw.
        Location spawnPointLocation = spawnPoints.get(new Random().nextInt(spawnPoints.size()));
        super.teleportParticipantsTo(spawnPointLocation);
    }

    @Override
    public void stopVoyageRoom() {
        super.nextRoom();
    }

    @Override
    public void addParticipant(Player player) {
        super.addParticipant(new VoyagePlayer(player));
    }

    @EventHandler
    public void checkPressurePlate(PlayerInteractEvent event) {
        if(!super.isParticipant(event.getPlayer())) return;
        if(event.getPlayer() == null) return;
        // PHYSICAL is the action for stepping on blocks such as pressure plates, so clicks are
        // ignored and getClickedBlock is the block that was stepped on.
        if(event.getAction() != Action.PHYSICAL) return;
        if(!event.getClickedBlock().getType().equals(Material.GOLD_PLATE)) return;
        stopVoyageRoom();
    }
}
