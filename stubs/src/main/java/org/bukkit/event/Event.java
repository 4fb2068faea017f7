// Stand-in of the Bukkit API.
package org.bukkit.event;

/**
 * Base of every event that the plugin manager hands to listeners.
 */
public abstract class Event {

    public enum Result {
        DENY,
        DEFAULT,
        ALLOW
    }
}
