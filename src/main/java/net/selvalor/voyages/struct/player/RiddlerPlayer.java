/*
 * Participant wrapper that adds a single mutable question string, readable through the public
 * field or the accessor pair.
 */
package net.selvalor.voyages.struct.player;

import org.bukkit.entity.Player;

public class RiddlerPlayer extends VoyagePlayer {

    public String question;

    public RiddlerPlayer(Player player) {
        super(player);
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
