/*
 * Defines a multi-select widget that keeps a list of chosen items and takes a confirm text
 * resource with a count and a maximum count. It reports changes through MultiSelectCallback and
 * lets an InterruptItemClickListener veto item clicks.
 */
package unnamed;

import java.util.List;

public interface ChooseMultiSelector<T extends ChooseItemBase> {
    void setConfirmBtnText(int resId, int count);

    void setConfirmBtnAlwaysEnable(boolean enable);

    void setVisibility(int visibility);

    void setMultiSelectCallback(MultiSelectCallback callback);

    void setMaxCountLimit(int maxCount);

    void setOnInterruptItemClickListener(InterruptItemClickListener itemClickListener);

    void setSelected(T item, boolean selected);

    List<T> getSelectedList();

    void setSelectedList(List<T> selectedList);

    boolean isSelected(T item);

    boolean isAllSelected();

    boolean containsAll(List<T> items);

    void deselect(T item);

    int findSelectableIndex(int start, List<T> list, T item);
}
