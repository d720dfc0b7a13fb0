/*
 * Reports a multi-selector's per-item changes, count changes and finish.
 */
package unnamed;

public interface MultiSelectCallback<T extends ChooseItemBase> {
    void onItemSelectChanged(T item);

    void onSelectCountChanged(int count);

    void onSelectionFinished();
}
