package unnamed;

import android.util.LongSparseArray;

/**
 * Values kept by a long key (a user's vid, a department's or a room's id), in key order.
 */
public class CallLogKeyedIndex<E> extends LongSparseArray<E> {
}
