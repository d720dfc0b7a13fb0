package unnamed;

import android.util.SparseArray;

/**
 * Values by an int key (a member's id, an option's id), kept in key order.
 */
public class MemberInfoMap<T> extends SparseArray<T> {
}
