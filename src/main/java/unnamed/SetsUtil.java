/*
 * Builds growable sets from a varargs list.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Sets that may grow.
 */
public final class SetsUtil {

    private SetsUtil() {
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        // Keeps the first-seen order and drops duplicates; unlike the fixed-size list, the copied
        // set may grow.
        return new LinkedHashSet<>(Arrays.asList(elements));
    }
}
