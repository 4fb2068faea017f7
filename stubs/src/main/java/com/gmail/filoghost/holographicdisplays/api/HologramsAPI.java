// Stand-in of the hologram plug-in's API, which no registry serves: a hologram prints each line
// that changes, and its deletion, through the stand-in server.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import com.gmail.filoghost.holographicdisplays.api.line.HologramLine;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.Plugin;

public final class HologramsAPI {

    private HologramsAPI() {
    }

    /**
     * The plugin argument is ignored and nothing appears in the world, unlike the real API. The
     * hologram only prints changed lines and its deletion.
     */
    public static Hologram createHologram(Plugin plugin, Location source) {
        return new Hologram() {
            private final List<HologramLine> lines = new ArrayList<>();

            @Override
            public TextLine appendTextLine(String text) {
                int number = lines.size() + 1;
                TextLine line = new TextLine() {
                    private String shown = "";

                    @Override
                    public void setText(String newText) {
                        if (!newText.equals(shown)) {
                            print("line " + number + ": " + newText);
                        }
                        shown = newText;
                    }
                };
                lines.add(line);
                line.setText(text);
                return line;
            }

            @Override
            public HologramLine getLine(int index) {
                return lines.get(index);
            }

            @Override
            public void delete() {
                print("deleted");
            }

            private void print(String what) {
                ((CraftServer) Bukkit.getServer()).print("hologram at " + source + " " + what);
            }
        };
    }
}
