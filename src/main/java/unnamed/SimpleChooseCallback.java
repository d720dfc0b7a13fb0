/*
 * Adds one hook to ChooseCallback, handleSubFolderSelected, which returns false unless a subclass
 * overrides it.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public abstract class SimpleChooseCallback<T extends SelectableItem> extends ChooseCallback<T> {

    public boolean handleSubFolderSelected(Activity activity, T item, List<T> selectedItems, DataLoadCallback<T> callback) {
        return false;
    }

}
