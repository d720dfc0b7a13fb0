package unnamed;

import android.app.Activity;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;

/**
 * Receives item selections from a contact list and changes of selection mode; as a select screen's result callback,
 * the items chosen (onSelect) or that the user left without choosing (onCancel).
 */
public interface ContactSelectCallback extends ActivityCallback {

    default void onItemSelected(SuperFragment parent, IContactItem selected, boolean isCheckBox) {
    }

    default void onSelectionModeChanged(boolean enabled) {
    }

    default void onCancel() {
    }

    /** The items chosen (an IContactItem[]). */
    default void onSelect(Object[] items) {
    }

    @Override
    default void onCallback(Activity activity, Object... results) {
        IContactItem[] items = SelectFactoryConstant.selectedItems(results);
        if (items == null) {
            onCancel();
        } else {
            onSelect(items);
        }
    }
}
