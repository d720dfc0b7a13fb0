/*
 * Implements the contact select listener with fixed answers and no side effects: items are
 * checkable but not selectable, every selection is refused, and each call for the member list
 * returns a new empty ArrayList that callers may modify.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.presenter.IndexContactListFragment;

import java.util.ArrayList;
import java.util.List;

public class NoOpContactSelectListener implements ContactSelectCallbacks.ContactSelectListener {

    @Override
    public void onItemSelected(IndexContactListFragment fragment, ContactItem contactItem) {

    }

    @Override
    public void onItemChecked(IndexContactListFragment fragment, ContactItem contactItem) {

    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isCheckable() {
        return true;
    }

    @Override
    public void onSelectionChanged(List<ContactItem> selectedItems) {

    }

    @Override
    public boolean isSelectionAllowed(List<ContactItem> selectedItem) {
        return false;
    }

    @Override
    public List<ContactItem> getMemberList() {
        return new ArrayList<>();
    }
}
