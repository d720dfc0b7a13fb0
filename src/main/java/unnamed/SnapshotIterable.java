package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Iterates over a copy of the elements, taken when it is made, so the source may change meanwhile.
 */
public class SnapshotIterable<T> implements Iterable<T> {

    private final List<T> snapshot;

    public SnapshotIterable(Iterable<T> source) {
        snapshot = new ArrayList<>();
        // Only references are copied: later changes to the source are not seen, but changes inside
        // the elements are.
        for (T element : source) {
            snapshot.add(element);
        }
    }

    @Override
    public Iterator<T> iterator() {
        return snapshot.iterator();
    }
}
