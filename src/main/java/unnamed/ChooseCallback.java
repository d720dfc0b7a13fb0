/*
 * Defines the hooks a choose screen calls on its host. Optional hooks return null, 0 or false, or
 * do nothing. Subclasses must supply loadDataList, onPreItemSelected and onSelectReulst. Loads
 * hand their results back through DataLoadCallback.onDataLoaded. onCallback turns the raw Object[]
 * result of the generic activity callback into a single onSelectReulst call.
 */
package unnamed;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

public abstract class ChooseCallback<T extends SelectableItem> implements ActivityCallback {
    private static final String TAG = "ICommonChooseCallback";

    public T getInitFolder() {
        return null;
    }

    public String getCurrentPageTitle(T currentFolder, int selectMode) {
        return null;
    }

    public String getCurrentPageSubTitle(T currentFolder, int selectMode) {
        return null;
    }

    public String getEmptyTips(T currentFolder, boolean isSearchMode, String queryKey) {
        return null;
    }

    public int getEmptyIconResId(T currentFolder, boolean isSearchMode, String queryKey) {
        return 0;
    }

    public boolean isItemDisabled(Activity activity, T item, List<T> selectedItems) {
        return false;
    }

    public boolean isSubFragment(T item) {
        return false;
    }

    public boolean handleAllItemSelected(Activity activity, T currentFolder, List<T> parentItems, List<T> hierarchyList, DataLoadCallback<T> callback) {
        return false;
    }

    public boolean checkFilter(T item) {
        return false;
    }

    public void onMultiSelectViewItemRemoved(SelectableItem item) {
    }

    public boolean isItemSelected(T item, List<T> selectedItems) {
        return false;
    }

    public boolean canOpenSubFolderFirst(Activity activity, T item) {
        return false;
    }

    public void getParentDataItem(T parent, DataLoadCallback<T> callback) {
    }

    public void onSearchKeyChanged(T currentFolder, String keyword, List<T> selectedItems, DataLoadCallback<T> callback) {
    }

    protected void doSearchData(String keyword) {
    }

    public abstract boolean onSelectReulst(Activity activity, boolean canceled, boolean allSelected, List<T> selectedItems);

    public abstract void loadDataList(T folder, List<T> selectedItems, List<T> hierarchyList, int selectMode, DataLoadCallback<T> callback);

    public boolean handleItemSelected(Activity activity, T item, List<T> selectedItems, DataLoadCallback<T> callback) {
        return false;
    }

    public abstract boolean onPreItemSelected(Activity activity, T item, boolean canceled, List<T> selectedItems);

    public boolean onInterruptItemClick(Activity activity, T item) {
        return false;
    }

    /**
     * Always passes allSelected as false. Anything thrown by onSelectReulst is logged under the
     * tag and not rethrown.
     */
    @Override
    public void onCallback(Activity activity, Object[] params) {
        try {
            if (params != null && params.length != 0) {
                // Checks the runtime type of the array, not its elements. Because arrays are
                // covariant, a ChooseItem[] passes, but an Object[] holding SelectableItems is
                // reported as cancelled with a null list.
                if (!(params instanceof SelectableItem[])) {
                    this.onSelectReulst(activity, true, false, null);
                } else {
                    // Arrays.asList returns a fixed-size list backed by the same array, so the
                    // receiver cannot add or remove entries.
                    this.onSelectReulst(activity, false, false, Arrays.asList((T[]) params));
                }
            } else {
                this.onSelectReulst(activity, true, false, null);
            }
        } catch (Exception e) {
            Logger.log("ICommonChooseCallback", new Object[]{"onCallback onSelectReulst err: ", e});
        }
    }
}
