/*
 * Per-room switches built with Lombok's builder. Any option left unset keeps its default, and
 * every default restricts participants: each action is off and commands are blocked.
 */
package net.selvalor.voyages.struct.room;

import lombok.Builder;
import lombok.Getter;

@Builder(builderClassName = "RoomOptionsBuilder")
@Getter
public class RoomOptions {

    @Builder.Default
    private final boolean blockPlace = false;
    @Builder.Default
    private final boolean blockBreak = false;
    @Builder.Default
    private final boolean fallDamage = false;
    @Builder.Default
    private final boolean itemPickUp = false;

    @Builder.Default
    private final boolean itemDrop = false;
    @Builder.Default
    private final boolean blockCommands = true;
    @Builder.Default
    private final boolean inventoryInteract = false;
    @Builder.Default
    private final boolean pvp = false;

    /**
     * The plugin's own /voyage stays open, so a participant can give up.
     */
    @Builder.Default
    private final String[] excludedBlockedCommands = new String[] {"voyage"};

    /**
     * Declared empty so Lombok fills in the builder under this name.
     */
    public static class RoomOptionsBuilder {}
}
