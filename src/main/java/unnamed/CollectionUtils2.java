/*
 * Creates an empty, mutable HashSet whose element type the caller infers.
 */
package unnamed;

import java.util.HashSet;

public class CollectionUtils2 {
    public static <T> HashSet<T> newHashSet() {
        return new HashSet<T>();
    }
}
