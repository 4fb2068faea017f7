// Replacement, written from its callers, for a utility of the maker's library that no registry serves.
package net.selvalor.crankedutils.utils;

public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * For example 300 gives "5 minutes", 61 "1 minute 1 second" and 30 "30 seconds".
     */
    public static String formatSeconds(int seconds) {
        String minutes = unit(seconds / 60, "minute");
        String rest = unit(seconds % 60, "second");
        return minutes.isEmpty() || rest.isEmpty() ? minutes + rest : minutes + " " + rest;
    }

    private static String unit(int amount, String name) {
        return amount == 0 ? "" : amount + " " + name + (amount == 1 ? "" : "s");
    }
}
