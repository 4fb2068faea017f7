/*
 * Room lifecycle states; isAvailable treats only NOT_STARTED as free.
 */
package net.selvalor.voyages.struct.room;

public enum RoomStatus {
    NOT_STARTED,
    STARTING,
    IN_PROGRESS,
    FINISHED
}
