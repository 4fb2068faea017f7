/*
 * Adds one question string to the base participant wrapper; the field is public and also has a
 * getter and setter.
 */
package net.selvalor.voyages.struct.player;

import org.bukkit.entity.Player;

public class TriviaPlayer extends VoyagePlayer {

    public String question;

    public TriviaPlayer(Player player) {
        super(player);
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
