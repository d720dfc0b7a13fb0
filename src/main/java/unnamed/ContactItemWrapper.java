/*
 * Adapts a contact item to the chooser's item model. Identity, photos, search keys, item type and
 * display name are read straight from the wrapped item. Sub text, tags, suffix and height are
 * fixed empty or zero defaults, and the generic row getters route through them. Icon type is a
 * settable field that starts at 0.
 */
package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.ArrayList;
import java.util.List;

public class ContactItemWrapper extends AbstractChooseItem {

    /**
     * Wrapped contact that every data getter reads from; it is set once in the constructor and
     * never replaced.
     */
    private IContactItem contactItem;
    private int iconType;

    public ContactItemWrapper(IContactItem contactItem) {
        this.contactItem = contactItem;
    }

    public int getIconResId() {
        // Fixed Android resource id, the same for every contact regardless of the wrapped item.
        return 2131231774;
    }

    public List<String> getSearchKeys() {
        return contactItem.getSearchKeys();
    }

    @Override
    public long getId() {
        // Returns the same value as getItemId, so both identity getters agree for a given contact.
        return contactItem.getItemId();
    }

    public CharSequence getDisplayName() {
        return contactItem.getDisplayName(null, false, true, false);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public IContactItem getContactItem() {
        return contactItem;
    }

    /** The chooser's row shows the contact's name, its sub text and tags (the wrappers below give them). */
    @Override
    public long getItemId() {
        return contactItem.getItemId();
    }

    @Override
    public List<String> getPhotoList() {
        return contactItem.getPhotoUrls();
    }

    @Override
    public CharSequence getMainContent() {
        return getDisplayName();
    }

    @Override
    public CharSequence getMainSubText() {
        // Delegates to getSubContent, so a subclass that overrides getSubContent changes the row's
        // sub text too.
        return getSubContent();
    }

    @Override
    public ArrayList<String> getDetailTags() {
        return getTags();
    }

    public CharSequence getSubContent() {
        // Empty by default; getMainSubText and therefore the row's sub text pick this up.
        return "";
    }

    public int getItemHeight() {
        return 0;
    }

    public ArrayList<String> getTags() {
        // Returns a fresh list on every call, so callers may modify it without affecting other
        // rows.
        return new ArrayList<>();
    }

    public CharSequence getSuffixContent() {
        return "";
    }

    public int getItemType() {
        return contactItem.getItemType();
    }

    public int getIconType() {
        // Only stored and returned here; it stays 0 until setIconType is called.
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }


}
