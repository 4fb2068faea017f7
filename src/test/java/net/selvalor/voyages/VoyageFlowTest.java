/*
 * Tests of a voyage's whole course. The summoner builds a portal when there is space, and players
 * join through it up to eight. Closing the portal starts a room after a countdown, and the room's
 * end offers loot to leave with or continue. count tells how often a text occurs, for checks that
 * something happened exactly once or a set number of times.
 */
package net.selvalor.voyages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 7 to 9, 15, 16 and 18: a voyage from its portal to its end.
 */
class VoyageFlowTest {

    @TempDir
    Path folder;

    private static int count(String text, String part) {
        // Pattern.quote makes the part literal, and limit -1 keeps trailing empty pieces, so a
        // match at the very end still counts. For example, "aXa" split on "a" gives "", "X", "" —
        // 3 pieces, so 2 matches.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void summonerBuildsThePortalOnceThereIsSpace() throws Exception {
        StandInServer s = new StandInServer(folder);
        s.run("Admin /voyage summoner");
        // Neither click prints anything within 9 ticks. The frames and portal blocks counted below
        // are those of a single portal.
        assertTrue(s.run("Admin rightclick 30 63 30", "Admin rightclick 33 63 30", "tick 9").isEmpty());
        String built = s.run("tick 101");
        // A 3 by 3 portal has 3 frames on each of its 4 sides, 12 in all.
        assertEquals(12, count(built, "ENDER_PORTAL_FRAME"));
        // The newline keeps ENDER_PORTAL_FRAME lines out of this count.
        assertEquals(9, count(built, "ENDER_PORTAL\n"));
        assertTrue(built.contains("sound PORTAL_TRAVEL at world 30.0,64.0,30.0"), built);
        String counting = s.run("tick 40");
        // After 150 ticks in all, the hologram shows no players and 44 seconds left.
        assertTrue(counting.contains("line 1: 0/8 players") && counting.contains("line 2: Closing in 44 seconds."), counting);
        // 20 ticks are one second, so the countdown drops to 43.
        assertTrue(s.run("join Bob 0 64 0", "Bob rightclick 50 63 50", "tick 20").contains("line 2: Closing in 43 seconds."));
    }

    @Test
    void enteringJoinsUntilTheVoyageIsFull() throws Exception {
        StandInServer s = new StandInServer(folder);
        s.run("Admin /voyage summoner", "Admin rightclick 30 63 30", "tick 110");
        for (int i = 1; i <= 8; i++) {
            // Entering at different blocks of the portal all count. Each of the first eight lands
            // at world_voyage 0.5 100 0.5.
            assertTrue(s.run("join P" + i + " 30 64 30", "P" + i + " portal 31 64 31").contains("P" + i + " teleported to world_voyage 0.5,100.0,0.5"));
        }
        // P9 stands inside the portal but is refused because the voyage is full. P10 at 33 64 33
        // is outside the portal, which spans 30 to 32.
        assertFalse(s.run("join P9 30 64 30", "P9 portal 30 64 30").contains("teleported"));
        assertFalse(s.run("join P10 30 64 30", "P10 portal 33 64 33").contains("teleported"));
        assertTrue(s.run("tick 20").contains("line 1: 8/8 players"));
    }

    @Test
    void closingPortalStartsARoomWithItsParticipants() throws Exception {
        StandInServer s = new StandInServer(folder);
        s.run("Admin /voyage register MAZE", "Admin /voyage summoner", "Admin rightclick 30 63 30", "tick 110",
                "join Bob 30 64 30", "Bob portal 30 64 30");
        // 920 more ticks close the portal: its hologram is deleted and its corner block 32 64 32
        // cleared.
        String closed = s.run("tick 920");
        assertTrue(closed.contains("hologram at world 30.5,66.0,30.5 deleted") && closed.contains("block world 32,64,32 AIR"), closed);
        // 320 ticks are 16 seconds, which cover the countdown from 15 and the start.
        String started = s.run("tick 320");
        for (int second : new int[] {15, 10, 5, 4, 3, 2, 1}) {
            assertTrue(started.contains("title to Bob: Maze Room / Starting in " + second + " seconds"), started);
        }
        assertTrue(started.contains("title to Bob: Maze Room Starting / This room is now starting"), started);
        assertTrue(started.contains("Bob teleported to world_voyage 16.0,5.0,-36.0"), started);
        // The maze room lasts 5 minutes.
        assertTrue(started.contains("to Bob: Voyages ➥ 5 minutes left before the end of this room."), started);
    }

    @Test
    void roomEndOffersLootToLeaveWithOrContinue() throws Exception {
        StandInServer s = new StandInServer(folder);
        Files.createDirectories(s.dataFolder);
        // Settings are replaced before the reload: a waiting room at world_voyage 1 90 1 and two
        // loot entries.
        Files.write(s.dataFolder.resolve("settings.yml"), ("settings:\n  waiting-room-location: world_voyage,1.0,90.0,1.0,0.0,0.0\n"
                + "  loot:\n  - LEGENDARY\n  - COMMON\n").getBytes());
        s.run("Admin /voyage reload");
        // Two players, so one can win while the other is sent to the waiting room.
        s.playRoom("MAZE", "Bob", "Cat");
        String ended = s.run("setblock 16 5 -36 GOLD_PLATE world_voyage", "Bob step 16 5 -36");
        assertTrue(ended.contains("Cat teleported to world_voyage 1.0,90.0,1.0"), ended);
        // The menu has LEAVE wool in slots 0, 9 and 10 and CONTINUE in slot 8. Slots 12 to 14 each
        // hold one of three reward items.
        assertTrue(ended.matches("(?s).*Bob opens menu \"Voyage Loot\": 0=WOOL\\(LEAVE\\).*8=WOOL\\(CONTINUE\\)"
                + " 9=WOOL\\(LEAVE\\) 10=WOOL\\(LEAVE\\) 12=(DIAMOND|DIAMOND_SWORD|NETHER_STAR) 13=(DIAMOND|DIAMOND_SWORD|NETHER_STAR)"
                + " 14=(DIAMOND|DIAMOND_SWORD|NETHER_STAR) .*"), ended);
        String left = s.run("Bob click 0");
        assertTrue(left.contains("Bob teleported to world 0.0,64.0,0.0"), left);
        // After his last inventory line, Bob gets exactly three items, as many as the reward
        // slots.
        assertEquals(3, count(left.substring(left.lastIndexOf("inventory")), "Bob gets"));
        assertTrue(s.run("Cat click 8").contains("Cat closes the menu"));
        String next = s.run("tick 320");
        assertTrue(next.contains("title to Cat: Maze Room / Starting in 15 seconds"), next);
        // Cat goes on alone into the next room's countdown; Bob, who left, appears nowhere.
        assertTrue(next.contains("Cat teleported to world_voyage 16.0,5.0,-36.0") && !next.contains("Bob"), next);
    }

    @Test
    void timeOutEndsTheRoomOnce() throws Exception {
        StandInServer s = new StandInServer(folder);
        s.playRoom("MAZE", "Bob");
        // 6020 ticks are 301 seconds, one more than the room's 5 minutes.
        String played = s.run("tick 6020");
        for (String left : new String[] {"2 minutes", "1 minute", "30 seconds", "15 seconds", "10 seconds", "5 seconds", "1 second"}) {
            assertTrue(played.contains("to Bob: Voyages ➥ " + left + " left"), left);
        }
        // Ending by time must open the loot menu exactly once and throw nothing.
        assertEquals(1, count(played, "opens menu"));
        assertFalse(played.contains("Exception"), played);
    }

    @Test
    void voyageEndsWithoutFreeRoomOrParticipants() throws Exception {
        StandInServer s = new StandInServer(folder);
        // With no room registered, the voyage ends at once and Bob goes back to world 0 64 0.
        assertTrue(s.playRoom(null, "Bob").contains("Bob teleported to world 0.0,64.0,0.0"));
        assertTrue(s.run("Bob /voyage leave").contains("to Bob: You are not in a voyage."));
        s.playRoom("MAZE", "Cat");
        s.run("Cat /voyage giveup", "tick 6020");
        s.server.disablePlugins();
        // No "deleted" line means the stop found no portal or hologram left to remove.
        assertFalse(s.run().contains("deleted"));
    }
}
