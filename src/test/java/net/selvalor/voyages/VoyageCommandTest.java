/*
 * Tests of plugin start and stop and of each /voyage subcommand, run through StandInServer. A
 * room's file is named after its serialized location and kept under rooms/ in a folder named for
 * the room type in lower case. One test writes such a file before boot to check it is loaded.
 * Others read the file that register writes, or edit it and reload.
 */
package net.selvalor.voyages;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 1 to 6 and 17: start and stop, and the /voyage command.
 */
class VoyageCommandTest {

    @TempDir
    Path folder;

    @Test
    void startLoadsRoomFilesAndStopRemovesLivePortals() throws Exception {
        // The file name is the room's serialized location; the folder is its type in lower case.
        Path roomFile = folder.resolve("plugins/Voyages/rooms/maze/world,5.0,64.0,5.0,0.0,0.0.yml");
        Files.createDirectories(roomFile.getParent());
        // Written before the server boots, so the plugin must load it on start.
        Files.write(roomFile, "room:\n  spawnPoints:\n  - world,7.0,64.0,7.0,0.0,0.0\n".getBytes());
        StandInServer s = new StandInServer(folder);
        // settings.yml must be copied out of the jar on start.
        assertTrue(Files.exists(s.dataFolder.resolve("settings.yml")));
        assertTrue(s.run("Admin /voyage rooms").contains("MAZE at world,5.0,64.0,5.0,0.0,0.0 - free"));
        // 200 ticks are enough for the portal to be built, so the stop has a live portal to
        // remove.
        s.run("Admin /voyage summoner", "Admin rightclick 30 63 30", "tick 200");
        s.server.disablePlugins();
        String stopped = s.run();
        // The hologram sits two blocks above the portal's 30 64 30 base, at the block centre 30.5.
        assertTrue(stopped.contains("hologram at world 30.5,66.0,30.5 deleted"), stopped);
        assertTrue(stopped.contains("block world 30,64,30 AIR"), stopped);
    }

    @Test
    void defaultCommandListsSubcommandsToAnyone() throws Exception {
        // Bob is not an op, yet the subcommand list still reaches him.
        String out = new StandInServer(folder).run("join Bob 0 64 0", "Bob /voyage");
        assertTrue(out.contains("to Bob: /voyage rooms - list the registered rooms"), out);
        assertTrue(out.contains("to Bob: /voyage giveup - leave your voyage"), out);
    }

    @Test
    void registerWritesTheRoomFileAtTheBlockPosition() throws Exception {
        StandInServer s = new StandInServer(folder);
        // The trailing space asks for completions of the next argument: all four room types.
        assertTrue(s.run("Admin tab /voyage register ")
                .contains("completions: [DROPPER, MAZE, RIDDLER, TRIVIA]"));
        s.run("Admin /voyage register DROPPER");
        // Admin at 10.7 64 -3.2 gives the block 10 64 -4 in the file name. The dropper's start,
        // world_voyage 16 5 -36, is written as spawnPoints.
        String file = new String(Files.readAllBytes(s.dataFolder.resolve("rooms/dropper/world,10.0,64.0,-4.0,0.0,0.0.yml")));
        assertTrue(file.contains("spawnPoints:\n  - world_voyage,16.0,5.0,-36.0,0.0,0.0"), file);
        // Registering from the console is refused, and no room folder appears.
        assertTrue(s.run("console /voyage register MAZE").contains("to console: Command can't be executed through the console!"));
        assertFalse(Files.exists(s.dataFolder.resolve("rooms/maze")));
    }

    @Test
    void roomsTellsFreeFromBusy() throws Exception {
        StandInServer s = new StandInServer(folder);
        assertTrue(s.run("Admin /voyage rooms").contains("No room is registered."));
        s.playRoom("MAZE", "Bob");
        // A room is busy while a voyage plays it.
        assertTrue(s.run("Admin /voyage rooms").contains("to Admin: MAZE at world,10.0,64.0,-4.0,0.0,0.0 - busy"));
    }

    @Test
    void reloadPutsEditedAnswersInForce() throws Exception {
        StandInServer s = new StandInServer(folder);
        s.run("Admin /voyage register RIDDLER");
        Path roomFile = s.dataFolder.resolve("rooms/riddler/world,10.0,64.0,-4.0,0.0,0.0.yml");
        // Swaps the listed answer "cards" for "hearts" in the file, so only a reloaded value can
        // make "hearts" win.
        Files.write(roomFile, new String(Files.readAllBytes(roomFile)).replace("- cards", "- hearts").getBytes());
        assertTrue(s.run("Admin /voyage reload").contains("reloaded"));
        // With null, no new room is registered, so the edited RIDDLER is the one played.
        s.playRoom(null, "Bob");
        assertFalse(s.run("Bob chat cards", "tick 1").contains("Voyage Loot"));
        assertTrue(s.run("Bob chat hearts", "tick 1").contains("Bob opens menu \"Voyage Loot\""));
    }

    @Test
    void summonerGoesToTheNamedPlayerElseTheSender() throws Exception {
        StandInServer s = new StandInServer(folder);
        String given = "gets ENDER_PORTAL_FRAME x1 \"Portal Summoner\" {cosmicData=voyagePortalSummoner}";
        s.run("join Bob 0 64 0");
        // With a name, the item goes to that player.
        assertTrue(s.run("Admin /voyage summoner Bob").contains("Bob " + given));
        assertTrue(s.run("Admin /voyage summoner").contains("Admin " + given));
    }

    @Test
    void giveupLeavesTheVoyageAndTheRoom() throws Exception {
        StandInServer s = new StandInServer(folder);
        // Cat stays, so the room keeps running after Bob gives up.
        s.playRoom("MAZE", "Bob", "Cat");
        String left = s.run("Bob /voyage giveup");
        assertTrue(left.contains("Bob teleported to world 0.0,64.0,0.0") && left.contains("Bob inventory cleared"), left);
        // A gold plate at the maze's start no longer ends anything for Bob.
        assertFalse(s.run("setblock 16 5 -36 GOLD_PLATE world_voyage", "Bob step 16 5 -36").contains("Voyage Loot"));
        // After giving up, /voyage leave finds Bob in no voyage.
        assertTrue(s.run("Bob /voyage leave").contains("to Bob: You are not in a voyage."));
    }
}
