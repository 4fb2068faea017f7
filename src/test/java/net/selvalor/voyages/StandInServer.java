/*
 * Test helper that boots a server in a temporary folder and loads the plugin jar named by the
 * plugin.jar system property. It turns text action lines into server input. run keeps in seen how
 * much output was already returned, so each call yields only new lines. playRoom builds on run to
 * take players from a summoned portal into a room.
 */
package net.selvalor.voyages;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/**
 * The stand-in server in a fresh folder, with the built plug-in jar loaded as a server loads it,
 * and the op Admin at 10.7 64 -3.2.
 */
final class StandInServer {

    final CraftServer server;
    final Path dataFolder;
    /**
     * Number of output lines already returned; only run advances it.
     */
    private int seen;

    StandInServer(Path folder) throws Exception {
        server = new CraftServer(folder.toFile());
        server.loadPlugin(new File(System.getProperty("plugin.jar")));
        dataFolder = folder.resolve("plugins/Voyages");
        // Rooms registered by Admin are located at the block under 10.7 64 -3.2, that is 10 64 -4.
        run("join Admin 10.7 64 -3.2", "op Admin");
    }

    /**
     * Carries out the action lines and returns what the server printed since the last call.
     */
    String run(String... lines) {
        for (String line : lines) {
            server.handle(line);
        }
        List<String> output = server.getOutput();
        // With no action lines, run returns whatever was printed since the last call, for example
        // after disablePlugins.
        String printed = String.join("\n", output.subList(seen, output.size()));
        seen = output.size();
        return printed;
    }

    /**
     * Admin registers the room (unless null) and summons a portal that the players, made ops,
     * enter; the ticks pass until the portal closes and the room's countdown ends.
     */
    String playRoom(String room, String... players) {
        if (room != null) {
            run("Admin /voyage register " + room);
        }
        // The summoner is placed by right-clicking 30 63 30. 110 ticks let the portal appear on
        // the block above, spanning 30 to 32.
        run("Admin /voyage summoner", "Admin rightclick 30 63 30", "tick 110");
        for (String player : players) {
            // Each player is made op and enters at the portal's centre, 30.5 64 30.5.
            run("join " + player + " 30 64 30", "op " + player, player + " portal 30.5 64 30.5");
        }
        // (46 + 16) * 20 = 1240 ticks, that is 62 seconds at 20 ticks a second.
        return run("tick " + (46 + 16) * 20);
    }
}
