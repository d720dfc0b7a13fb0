package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Copies of iterables into lists and collections. */
public class CollectionHelper {

    public static <T> List<T> toList(Iterable<T> items) {
        // A new ArrayList on each call.
        return toCollection(items, new ArrayList<T>());
    }

    /** Adds the items to the destination, which it returns. */
    public static <T, C extends Collection<? super T>> C toCollection(Iterable<T> items, C destination) {
        // Adds in iteration order. Duplicates stay unless the destination drops them.
        for (T item : items) {
            destination.add(item);
        }
        return destination;
    }
}
