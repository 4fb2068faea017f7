// Stand-in of the hologram plug-in's API, which no registry serves.
package com.gmail.filoghost.holographicdisplays.api;

import com.gmail.filoghost.holographicdisplays.api.line.HologramLine;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

public interface Hologram {

    TextLine appendTextLine(String text);

    HologramLine getLine(int index);

    void delete();
}
