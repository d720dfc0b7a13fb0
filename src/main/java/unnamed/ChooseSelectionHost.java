/*
 * Lets the adapter's Context own selection: ChooseListAdapter forwards selection changes here and
 * asks it whether items are selected or disabled.
 */
package unnamed;

import java.util.List;

public interface ChooseSelectionHost<T extends SelectableItem> {
    void onSelectChanged(T item, boolean isSelected);

    void onSelectedListChanged(List<T> items, boolean allSelected);

    boolean isItemSelectedByHost(T item);

    List<T> getSelectedList();

    boolean isItemDisabledByHost(T item);
}
