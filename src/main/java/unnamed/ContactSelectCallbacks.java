/*
 * Declares the listener contract for selecting and checking contact items in an
 * IndexContactListFragment, plus queries for selectability, allowed selections and the current
 * member list.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.presenter.IndexContactListFragment;

import java.util.List;

public interface ContactSelectCallbacks {

    interface ContactSelectListener {
        void onItemSelected(IndexContactListFragment fragment, ContactItem contactItem);

        void onItemChecked(IndexContactListFragment fragment, ContactItem contactItem);

        boolean isSelectable();

        boolean isCheckable();

        void onSelectionChanged(List<ContactItem> selectedItems);

        boolean isSelectionAllowed(List<ContactItem> selectedItem);

        List<ContactItem> getMemberList();
    }


}
