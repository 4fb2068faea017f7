/*
 * Counts a running room down from its configured duration in seconds and warns the participants at
 * fixed marks between 300 and 1. Each message shows the time left formatted by
 * TimeUtils.formatSeconds.
 */
package net.selvalor.voyages.tasks;

import java.util.Arrays;
import java.util.List;

import net.selvalor.crankedutils.utils.TimeUtils;
import net.selvalor.voyages.struct.room.VoyageRoom;

import org.bukkit.scheduler.BukkitRunnable;

public class VoyageRoomTimeLeftTask extends BukkitRunnable {

    /**
     * A duration not in this list gets its first warning at the next lower mark, for example 60
     * for a 90-second room.
     */
    private static final List<Integer> WHEN_TO_SEND_MESSAGE = Arrays.asList(300,120,60,30,15,10,5,4,3,2,1);
    private final VoyageRoom<?> voyageRoom;
    private int timeLeft;

    public VoyageRoomTimeLeftTask(VoyageRoom<?> voyageRoom) {
        this.timeLeft = voyageRoom.getDurationOfRoomInSeconds();
        this.voyageRoom = voyageRoom;
    }

    @Override
    public void run() {

        // Reaching zero calls stopVoyageRoom and returns before the counter is lowered.
        if (timeLeft == 0) {
            voyageRoom.stopVoyageRoom();
            return;
        }

        if (WHEN_TO_SEND_MESSAGE.contains(timeLeft)) {
            voyageRoom.sendMessageToAllParticipants("&a&lVoyages &8\u27a5 &7" + TimeUtils.formatSeconds(timeLeft) + " left before the end of this room.");
        }

        decrementTimeLeft();
    }

    public void decrementTimeLeft() {
        timeLeft -= 1;
    }
}
