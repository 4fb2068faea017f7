/*
 * Maps each room type to a constructor that takes a spawn Location. Calling
 * createNewRoom.apply(location) on a constant builds a fresh room of that type.
 */
package net.selvalor.voyages.struct.room;

import java.util.function.Function;

import net.selvalor.voyages.rooms.DropperRoom;
import net.selvalor.voyages.rooms.MazeRoom;
import net.selvalor.voyages.rooms.RiddlerRoom;
import net.selvalor.voyages.rooms.TriviaRoom;

import org.bukkit.Location;

public enum Room {

    MAZE(MazeRoom::new),
    DROPPER(DropperRoom::new),
    RIDDLER(RiddlerRoom::new),
    TRIVIA(TriviaRoom::new);

    public final Function<Location, VoyageRoom<?>> createNewRoom;

    Room(Function<Location, VoyageRoom<?>> createNewRoom) {
        this.createNewRoom = createNewRoom;
    }
}
