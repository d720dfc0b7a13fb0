package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts an IContactItem to a list row. Every row uses the same icon and view type 0.
 */
public class ContactItemWrapper extends BaseListItem {

    private IContactItem contactItem;

    public ContactItemWrapper(IContactItem contactItem) {
        this.contactItem = contactItem;
    }

    public int getIconResId() {
        return 2131231774;
    }

    public List<String> getSearchKeys() {
        return contactItem.getSearchKeys();
    }

    @Override
    public long getId() {
        return contactItem.getItemId();
    }

    public CharSequence getDisplayName() {
        // The boolean flags are passed exactly as the contact API expects for list display.
        return contactItem.getDisplayName(null, false, true, false);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public IContactItem getContactItem() {
        return contactItem;
    }

    // select: the row's parts that a sorted row (SortedContactItem) overrides

    private int iconType;

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public int getIconType() {
        return iconType;
    }

    /** The line under the name: the item's own sub text (a user's job). */
    public CharSequence getSubContent() {
        CharSequence sub = contactItem.getSubText();
        return sub == null ? "" : sub;
    }

    /** The row's height in pixels; 0 for the list's own. */
    public int getItemHeight() {
        return 0;
    }

    public ArrayList<String> getTags() {
        return new ArrayList<>();
    }

    public CharSequence getSuffixContent() {
        return contactItem.getMainTextSuffix(true);
    }

    public int getItemType() {
        return contactItem.getItemType();
    }
}
