/*
 * Walks a list from its last element to its first, reading the stored list directly through a list
 * iterator run backwards rather than copying it.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/** The elements of a list, last first. */
public class ReverseIterable<T> implements Iterable<T> {

    private final List<T> list;

    public ReverseIterable(List<T> list) {
        this.list = list;
    }

    @Override
    public Iterator<T> iterator() {
        // Starting the cursor at size puts it after the last element, so the first previous()
        // returns that element; an empty list yields nothing.
        final ListIterator<T> back = list.listIterator(list.size());
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return back.hasPrevious();
            }

            @Override
            public T next() {
                return back.previous();
            }
        };
    }
}
