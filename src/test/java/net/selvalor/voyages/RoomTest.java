/*
 * End-to-end tests that play one room each through StandInServer.playRoom and then feed action
 * lines through run. Each call to run returns only the output since the previous call, so each
 * assertion sees just the effects of its own actions. A room's end is detected by the loot menu
 * line appearing. The last test checks which actions a participant is blocked from, using an op
 * who is not a participant as a control.
 */
package net.selvalor.voyages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 10 to 14: each room's goal, and the rules every room holds its participants to.
 */
class RoomTest {

    /**
     * Printed when a room ends for a player; every win check looks for it.
     */
    private static final String LOOT = "opens menu \"Voyage Loot\"";

    @TempDir
    Path folder;

    @Test
    void mazeEndsOnSteppingOnTheGoldPlate() throws Exception {
        StandInServer s = new StandInServer(folder);
        s.playRoom("MAZE", "Bob");
        // 16 5 -36 in world_voyage is where the maze starts its players. The plate and the stone
        // beside it give one winning and one losing block.
        s.run("setblock 16 5 -36 GOLD_PLATE world_voyage", "setblock 17 5 -36 STONE world_voyage");
        // Right-clicking the plate and stepping on stone must not end the room.
        assertFalse(s.run("Bob rightclick 16 5 -36", "Bob step 17 5 -36").contains(LOOT));
        assertTrue(s.run("Bob step 16 5 -36").contains("Bob " + LOOT));
    }

    @Test
    void dropperSendsFallersBackAndEndsOnOtherDamage() throws Exception {
        StandInServer s = new StandInServer(folder);
        s.playRoom("DROPPER", "Bob");
        // A fall prints nothing but the teleport back to the room's start, so the whole output
        // must equal that one line.
        assertEquals("Bob teleported to world_voyage 16.0,5.0,-36.0", s.run("Bob damage FALL"));
        // Any other damage cause ends the room.
        assertTrue(s.run("Bob damage LAVA").contains("Bob " + LOOT));
    }

    @Test
    void riddlerEndsOnTheExactAnswer() throws Exception {
        StandInServer s = new StandInServer(folder);
        String started = s.playRoom("RIDDLER", "Bob");
        assertTrue(started.contains("to Bob: QUESTION: What has 13 hearts but no organs"), started);
        // "Cards" (wrong case) and "a deck" (only part of the answer) must not win; one tick
        // passes before the check.
        assertFalse(s.run("Bob chat Cards", "Bob chat a deck", "tick 1").contains(LOOT));
        assertTrue(s.run("Bob chat deck of cards", "tick 1").contains("Bob " + LOOT));
    }

    @Test
    void triviaStartsAtItsLocationAndEndsOnTheAnswer() throws Exception {
        StandInServer s = new StandInServer(folder);
        String started = s.playRoom("TRIVIA", "Bob");
        // The room's start equals the block Admin stood on when registering: 10.7 64 -3.2 rounds
        // down to 10 64 -4.
        assertTrue(started.contains("Bob teleported to world 10.0,64.0,-4.0"), started);
        assertFalse(s.run("Bob chat clubs", "tick 1").contains(LOOT));
        String answered = s.run("Bob chat cards", "Bob chat cards", "tick 1");
        // The right answer is sent twice, but the menu must open once: the first and last index of
        // LOOT coincide.
        assertTrue(answered.contains("Bob " + LOOT) && answered.indexOf(LOOT) == answered.lastIndexOf(LOOT), answered);
    }

    @Test
    void participantsAreHeldToTheRulesAndOthersAreNot() throws Exception {
        StandInServer s = new StandInServer(folder);
        s.playRoom("MAZE", "Bob");
        // Dan is an op and a non-participant, so his identical actions show what is normal outside
        // a room.
        s.run("join Dan 16 5 -36", "op Dan");
        String bob = s.run("Bob place 1 5 1", "Bob break 16 4 -36", "Bob pickup", "Bob /voyage summoner", "Bob drop", "Bob click 0",
                "Dan hit Bob", "Bob damage FALL", "Bob /help", "Bob /Voyage");
        // Only the summoner, the cancelled click and the /Voyage command list print before "
        // <MAZE". Placing, breaking, pickup, drop, the hit, the fall and /help print nothing
        // between them.
        assertEquals("Bob gets ENDER_PORTAL_FRAME x1 \"Portal Summoner\" {cosmicData=voyagePortalSummoner}\n"
                + "Bob clicks slot 0, cancelled\nto Bob: /voyage register", bob.substring(0, bob.indexOf(" <MAZE")));
        // Damage other than falls and hits still reaches a participant.
        assertTrue(s.run("Bob damage LAVA").contains("Bob takes 1.0 LAVA damage"));
        String dan = s.run("Dan place 1 5 1", "Dan pickup", "Dan click 0", "Bob hit Dan", "Dan damage FALL", "Dan /help");
        // Dan's place, pickup and click all go through as usual.
        assertTrue(dan.contains("block world 1,5,1 STONE") && dan.contains("Dan gets STONE x1") && dan.contains("Dan clicks slot 0\n"), dan);
        assertTrue(dan.contains("Dan takes 1.0 ENTITY_ATTACK damage") && dan.contains("Dan takes 1.0 FALL damage"), dan);
        assertTrue(dan.contains("to Dan: Unknown command."), dan);
        String quit = s.run("Bob quit");
        // Quitting mid-room empties Bob's inventory and returns him to world 0 64 0.
        assertTrue(quit.contains("Bob inventory set to []") && quit.contains("Bob teleported to world 0.0,64.0,0.0"), quit);
    }
}
