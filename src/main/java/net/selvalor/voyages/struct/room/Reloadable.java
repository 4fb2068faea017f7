/*
 * Contract for objects that refresh their stored values on request.
 */
package net.selvalor.voyages.struct.room;

public interface Reloadable {

    /**
     * Reloads values
     */
    void reloadValues();
}
