/*
 * Holds one row of a contact list: public display fields (name, detail, photo, search-match span,
 * index title) that the adapters read, plus private flags set through accessors. Identity is the
 * item id alone, so lists and hash-based sets treat rows with the same id as one row.
 */
package unnamed;

import com.tencent.wework.contact.api.IContactItem;

public class ContactRecyclerItem implements ChooseItemBase {
    public String detail;
    public long extraId;
    public int matchEnd;
    public CharSequence matchTitle;
    public boolean matchTitleFlag;
    public int matchStart;
    public CharSequence name;
    public int photoResId;
    public String photoUrl;
    public int checkState;
    private long itemId;
    private int sortType;
    private int dataType;
    private IContactItem contactItem;
    private boolean needSortByTime;
    private boolean expandable;
    public String title;
    /**
     * Section header text; the section builders set it on the first row of each group and null on
     * the rest, and ContactSelectableAdapter shows it and searches it for index jumps.
     */
    public String indexTitle;
    private int viewType;
    private boolean isDisabled;
    private boolean isSelected;
    /**
     * A value of 2 files the row under '#' when section titles are built.
     */
    public int mType;

    public ContactRecyclerItem() {
        this.photoResId = 2131231918;
        this.needSortByTime = false;
        this.expandable = false;
        this.isDisabled = false;
        this.isSelected = false;
        // 4 is the state in which ContactSelectableAdapter keeps the checkbox enabled; new items
        // start there.
        this.checkState = 4;
        this.extraId = 0;
    }

    public long getItemId() {
        return itemId;
    }

    public int getSortType() {
        return sortType;
    }

    public IContactItem getContactItem() {
        return contactItem;
    }

    public boolean isNeedSortByTime() {
        return needSortByTime;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ContactRecyclerItem)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ContactRecyclerItem compareItem = (ContactRecyclerItem) obj;
        return getItemId() == compareItem.getItemId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int, as Long.hashCode does, so it agrees with equals: id
        // 0x100000002 xors to 0x100000003, which casts to 3.
        long id = getItemId();
        return (int) (id ^ (id >>> 32));
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getDataType() {
        return dataType;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public void setContactItem(IContactItem contactItem) {
        this.contactItem = contactItem;
    }

    public void setNeedSortByTime(boolean needSortByTime) {
        this.needSortByTime = needSortByTime;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
