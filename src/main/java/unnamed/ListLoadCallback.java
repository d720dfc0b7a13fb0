/*
 * Callback that delivers a loaded list of items together with its offset.
 */
package unnamed;

import java.util.List;

public interface ListLoadCallback<T extends BaseListItem> {
    void onListLoaded(int offset, List<T> list);
}
