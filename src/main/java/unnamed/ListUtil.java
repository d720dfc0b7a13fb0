/*
 * Builds new ArrayLists, either empty or holding the given arguments in argument order.
 */
package unnamed;

import java.util.ArrayList;

public class ListUtil {
    public static <T> ArrayList<T> newEmptyList() {
        return new ArrayList<>();
    }

    public static <T> ArrayList<T> newArrayList(T... objs) {
        ArrayList<T> ts = new ArrayList<>();
        for (T obj : objs) {
            ts.add(obj);
        }
        return ts;
    }
}
