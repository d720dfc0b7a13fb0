/*
 * Turns a list of changed indexes into at most one onDispatch call, looking only at the first
 * entry and, when it is negative, the second; offsets passed on are 0 or a negative value, index
 * minus size.
 */
package unnamed;

import java.util.List;

public abstract class ItemRangeDispatcher<T> {
    public abstract void onDispatch(boolean suggestion, int offset, int count, T fromData, T toData);

    public void dispatchChange(List<Integer> changedIndex, int size, T fromData, T toData) {
        // A null or empty list dispatches nothing.
        if (null == changedIndex || changedIndex.size() <= 0) {
            return;
        }
        // Example with size 5: [0] gives (false, 0, 1); [-1] gives (true, 0, 2); [-1, 3] gives
        // (true, -2, 2); [3] gives (true if fromData is non-null else false, -2, 1); [7] gives
        // offset 0.
        int index = changedIndex.get(0);
        if (0 == index) {
            onDispatch(false, 0, 1, fromData, toData);
        } else if (index < 0) {
            if (changedIndex.size() == 1) {
                onDispatch(true, 0, 2, fromData, toData);
            } else if (changedIndex.size() > 1) {
                int nextIndex = changedIndex.get(1);
                if (nextIndex < size) {
                    onDispatch(true, nextIndex - size, 2, fromData, toData);
                } else {
                    onDispatch(true, 0, 2, fromData, toData);
                }
            }
        } else {
            if (index < size) {
                if (null == fromData) {
                    onDispatch(false, index - size, 1, fromData, toData);
                } else {
                    onDispatch(true, index - size, 1, fromData, toData);
                }
            } else {
                if (null == fromData) {
                    onDispatch(false, 0, 1, fromData, toData);
                } else {
                    onDispatch(true, 0, 1, fromData, toData);
                }
            }
        }
    }
}
