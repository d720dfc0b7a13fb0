package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * A chooser's items and hooks (a select data provider) for the common chooser screen, which also asks it what its
 * filter button does.
 */
public abstract class BaseSelectFactory<T extends SelectableItem> extends BaseSelectDataProvider<T> {

    /** The filter button was pressed; true when the factory handled it (false by default). */
    public boolean handleFilterClick(Activity activity, T currentFolder, List<T> selectedItems, DataLoadCallback<T> callback) {
        // False: the filter click was not handled here, and the callback is not called.
        return false;
    }
}
