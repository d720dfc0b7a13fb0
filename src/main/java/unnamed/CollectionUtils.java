/*
 * Static helpers that build HashMaps and ArrayLists from varargs, test collections for null or
 * empty, and convert Integer lists to int arrays.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return ((collection == null) || (collection.size() == 0));
    }

    /**
     * Arguments alternate key, value: newMap("a", "1", "b", "2") gives {a=1, b=2}. An odd count
     * throws, and a repeated key keeps its last value.
     */
    public static <E> Map<E, E> newMap(E... keys) {
        if (keys.length % 2 == 0) {
            Map map = new HashMap();
            for (int i = 0; i < keys.length; i += 2) {
                map.put(keys[i], keys[(i + 1)]);
            }
            return map;
        }
        throw new IllegalArgumentException("length of map is " + keys.length);
    }

    public static <E> List<E> newList(E... items) {
        List list = new ArrayList();

        for (Object item : items) {
            list.add(item);
        }

        return list;
    }

    /**
     * A null or empty list gives a new zero-length array. A null element throws on unboxing.
     */
    public static int[] toIntArray(List<Integer> list) {
        if (isEmpty(list)) {
            return new int[0];
        }
        int[] arrayInt = new int[list.size()];
        for (int i = 0; i < arrayInt.length; ++i) {
            arrayInt[i] = ((Integer) list.get(i)).intValue();
        }

        return arrayInt;
    }

    /** An empty list, which cannot be changed. */
    public static <E> List<E> emptyList() {
        return java.util.Collections.emptyList();
    }

    /** The size of a collection, or the default for another iterable. */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        // Only a Collection reports a size; any other iterable gets defaultSize.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
