/*
 * Counts a room down from 15 and then starts it. The room title and the time left are sent to all
 * participants at 15, 10 and 5 through 1.
 */
package net.selvalor.voyages.tasks;

import java.util.Arrays;
import java.util.List;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.voyages.struct.room.VoyageRoom;

import org.bukkit.scheduler.BukkitRunnable;

public class VoyageRoomCountdownTask extends BukkitRunnable {

    private static final List<Integer> WHEN_TO_DISPLAY_TITLE = Arrays.asList(15,10,5,4,3,2,1);
    private static final int COUNTDOWN_TIME = 15;

    private final VoyageRoom<?> voyageRoom;
    private int timeLeft;

    public VoyageRoomCountdownTask(VoyageRoom<?> voyageRoom) {
        this.voyageRoom = voyageRoom;
        this.timeLeft = COUNTDOWN_TIME;

    }

    @Override
    public void run() {

        // The counter is lowered after the display check, so 15 shows on the first run, and the
        // sixteenth run, at 0, cancels the task before calling finishCountdown.
        if (timeLeft <= 0) {
            cancel();
            voyageRoom.finishCountdown();
            return;
        }

        if (WHEN_TO_DISPLAY_TITLE.contains(timeLeft)) {
            voyageRoom.sendTitleToAllParticipants(
                    CC.translate("&c&l" + voyageRoom.getName() + " Room"),
                    CC.translate("&7Starting in &n" + timeLeft + "&r &7seconds"));
        }

        timeLeft -= 1;
    }
}
