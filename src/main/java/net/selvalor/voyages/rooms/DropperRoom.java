/*
 * Runs the dropper stage: starting it teleports every participant to one spawn point drawn at
 * random from the configured list, and a damage listener watches participants from then on. Fall
 * damage is cancelled and sends the player back to that same point, while any other damage to a
 * participant ends the room through nextRoom. The chosen point is state shared by startVoyageRoom
 * and the listener, so it has to be drawn before anyone can fall.
 */
package net.selvalor.voyages.rooms;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.selvalor.voyages.struct.annotations.ConfigValue;
import net.selvalor.voyages.struct.player.DropperPlayer;
import net.selvalor.voyages.struct.room.Room;
import net.selvalor.voyages.struct.room.RoomOptions;
import net.selvalor.voyages.struct.room.VoyageRoom;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageEvent;

public class DropperRoom extends VoyageRoom<DropperPlayer> {

    @ConfigValue
    private List<Location> spawnPoints = Collections.singletonList(new Location(Bukkit.getWorld("world_voyage"), 16, 5, -36));

    private Location spawnPointLocation;

    /**
     * The location is the spawn location of this voyage
     * @param spawnLocation
     */
    public DropperRoom(Location spawnLocation) {
        super(
                spawnLocation,
                "Dropper",
                Room.DROPPER,
                300,
                RoomOptions.builder().fallDamage(true).build(),
                "Reach the bottom of the dropper"
        );
        // Picked here as well so spawnPointLocation is already set if a participant falls before
        // the first start; an empty spawnPoints list makes nextInt(0) throw
        // IllegalArgumentException.
        spawnPointLocation = spawnPoints.get(new Random().nextInt(spawnPoints.size()));
    }


    @Override
    protected void startVoyageRoom() {
        // Drawn again on each start, so successive runs can use different points from the list as
        // it stands at that moment.
        spawnPointLocation = spawnPoints.get(new Random().nextInt(spawnPoints.size()));
        super.teleportParticipantsTo(spawnPointLocation);
    }

    @Override
    public void stopVoyageRoom() {
        super.nextRoom();
    }

    @Override
    public void addParticipant(Player player) {
        super.addParticipant(new DropperPlayer(player));
    }

    @EventHandler
    public void checkReachedBottom(EntityDamageEvent event) {
        if(event.getEntity() == null) return;
        if(!(event.getEntity() instanceof Player)) return;
        if(!super.isParticipant((Player) event.getEntity())) return;
        // fall damage sends the player back to the spawn point, any other damage ends the room
        if(event.getCause() == EntityDamageEvent.DamageCause.FALL) {
            event.setCancelled(true);
            event.getEntity().teleport(spawnPointLocation);
            return;
        }
        stopVoyageRoom();
    }
}
