package net.selvalor.voyages.rooms;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.selvalor.crankedutils.utils.RandomUtils;
import net.selvalor.voyages.VoyagePlugin;
import net.selvalor.voyages.struct.annotations.ConfigValue;
import net.selvalor.voyages.struct.player.TriviaPlayer;
import net.selvalor.voyages.struct.room.Room;
import net.selvalor.voyages.struct.room.RoomOptions;
import net.selvalor.voyages.struct.room.VoyageRoom;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Same question-and-answer flow as RiddlerRoom, but it starts at the room's spawn location and
 * uses its own question map.
 */
public class TriviaRoom extends VoyageRoom<TriviaPlayer> {

    //region Configs
    @ConfigValue
    private Location checkpoint1 = new Location(Bukkit.getWorld("world"), 0, 0, 0);
    public HashMap<String, List<String>> questionsAndAnswers = new HashMap<String, List<String>>(){{
        put("What has 13 hearts but no organs", Arrays.asList("A deck of cards", "deck of cards", "cards")); }
    };

    //endregion

    /**
     * The location is the spawn location of this Trivia Room
     * @param spawnLocation
     */
    public TriviaRoom(Location spawnLocation) {
        super(
                spawnLocation,
                "Trivia",
                Room.TRIVIA,
                300,
                RoomOptions.builder().build(),
                ""
        );
    }


    @Override
    public void startVoyageRoom() {
        // Uses the location passed to the constructor rather than a configured point.
        super.teleportParticipantsTo(super.getSpawnLocation());
        askPlayersQuestions();
    }

    @Override
    public void stopVoyageRoom() {
        super.nextRoom();
    }

    @Override
    public void addParticipant(Player participant) {
        super.addParticipant(new TriviaPlayer(participant));
    }

    public void askPlayersQuestions() {
        for(TriviaPlayer participant : getParticipants()) {
            // Questions are drawn independently per participant, so repeats between participants
            // are possible.
            participant.setQuestion(getRandomQuestion());
            participant.sendMessage("&c&lQUESTION: &7&o" + participant.getQuestion());
        }
    }

    public String getRandomQuestion() {
        return RandomUtils.getRandomSetElement(questionsAndAnswers.keySet());
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        // Chat events can arrive off the main server thread, so the check and stopVoyageRoom run
        // in a task on the main thread; a second answer then finds the player out of the room.
        Bukkit.getScheduler().runTask(VoyagePlugin.getInstance(), () -> {
            if(!super.isParticipant(event.getPlayer())) return;
            if(questionsAndAnswers.get(getParticipant(event.getPlayer()).getQuestion()).contains(event.getMessage())) {
                stopVoyageRoom(); //if it's the correct answer, stop the room and move onto next room.
            }
        });
    }
}
