package unnamed;

import java.util.List;

/**
 * A chooser screen's data: the chooser's hooks (ChooseCallback) over one kind of items, with the search that a
 * search key runs. The screen asks it for each folder's items and hands the choice to its onSelectReulst.
 */
public abstract class BaseDataProvider extends ChooseCallback {

    protected DataSearchHelper mDataSearchHelper;

    /** The items in their names' A-Z order (the list sorted in place). */
    protected <T extends SelectableItem> List<T> sortItems(List<T> items) {
        // The returned list is the one passed in, now reordered, so the caller's list changes too.
        return ChooseIndexUtils.sortByAZComparator(items);
    }
}
