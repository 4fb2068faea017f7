// Stand-in of the hologram plug-in's API, which no registry serves.
package com.gmail.filoghost.holographicdisplays.api.line;

public interface HologramLine {
}
