// Replacement, written from its callers, for a utility of the maker's library that no registry serves.
package net.selvalor.crankedutils.utils;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomUtils {

    private RandomUtils() {
    }

    public static <T> T getRandomSetElement(Set<T> set) {
        return new ArrayList<>(set).get(ThreadLocalRandom.current().nextInt(set.size()));
    }
}
