package unnamed;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.contact.api.IContactItem;

/**
 * Receives item selections from a contact list and changes of selection mode.
 */
public interface ContactSelectCallback {

    void onItemSelected(SuperFragment parent, IContactItem selected, boolean isCheckBox);

    void onSelectionModeChanged(boolean enabled);

}
