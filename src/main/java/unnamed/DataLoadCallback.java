/*
 * Carries one finished load or search from a ChooseCallback back to the choose screen in a single
 * call.
 */
package unnamed;

import java.util.List;

public interface DataLoadCallback<T extends SelectableItem> {
    void onDataLoaded(int resultCode, T currentFolder, List<T> parentItems, List<T> hierarchyList, boolean allSelected, boolean isFlatten, List<String> actionLabels);
}
