package net.selvalor.voyages.rooms;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.selvalor.crankedutils.utils.RandomUtils;
import net.selvalor.voyages.VoyagePlugin;
import net.selvalor.voyages.struct.annotations.ConfigValue;
import net.selvalor.voyages.struct.player.RiddlerPlayer;
import net.selvalor.voyages.struct.room.Room;
import net.selvalor.voyages.struct.room.RoomOptions;
import net.selvalor.voyages.struct.room.VoyageRoom;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Each participant is given a random riddle, and the first correct answer typed in chat by any
 * participant stops the room.
 */
public class RiddlerRoom extends VoyageRoom<RiddlerPlayer> {

    //region Configs
    @ConfigValue
    private Location spawnPoint = new Location(Bukkit.getWorld("world"), 0, 0, 0);
    /**
     * Keys are the questions and values the accepted answers; onChat needs the whole message to
     * equal one entry, case-sensitively, so "Cards" would not match "cards".
     */
    @ConfigValue
    public HashMap<String, List<String>> questionsAndAnswers = new HashMap<String, List<String>>(){{
        put("What has 13 hearts but no organs", Arrays.asList("A deck of cards", "deck of cards", "cards")); }
    };

    //endregion

    /**
     * The location is the spawn location of this Riddler Room
     * @param spawnLocation
     */
    public RiddlerRoom(Location spawnLocation) {
        super(
                spawnLocation,
                "Riddler",
                Room.RIDDLER,
                20,
                RoomOptions.builder().build(),
                ""
        );
    }


    @Override
    public void startVoyageRoom() {
        super.teleportParticipantsTo(spawnPoint);
        askPlayersQuestions();
    }

    @Override
    public void stopVoyageRoom() {
        super.nextRoom();
    }

    @Override
    public void addParticipant(Player participant) {
        super.addParticipant(new RiddlerPlayer(participant));
    }

    public void askPlayersQuestions() {
        for(RiddlerPlayer participant : getParticipants()) {
            // Each participant gets an independent draw, so two participants can get the same
            // question.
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
