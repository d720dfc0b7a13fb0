package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chooser item wrapping an IContactItem. Most getters tolerate a null contact item; getPhotoSize
 * and getStartTime do not.
 */
public class ChooseDataItem extends AbstractChooseItem implements ChooseItem {
    private List<ChooseDataItem> children = new ArrayList();
    private IContactItem contactItem;
    private int level;
    private int sourceType;

    public ChooseDataItem(IContactItem iContactItem) {
        this.contactItem = iContactItem;
    }

    /**
     * Maps sourceType to the from-type used for photo size: 2 gives 3, 1 gives 4, 3 gives 2, and
     * anything else gives 0.
     */
    private int getFromType() {
        if (this.sourceType == 2) {
            return 3;
        }
        if (this.sourceType == 1) {
            return 4;
        }
        return this.sourceType == 3 ? 2 : 0;
    }

    /**
     * A positive explicit icon wins and a negative one hides the icon. Zero falls back to the
     * department arrow for type 2.
     */
    @Override
    public int getRightIndicatorIcon() {
        int rightIndicatorIcon = super.getRightIndicatorIcon();
        if (rightIndicatorIcon > 0) {
            return rightIndicatorIcon;
        }
        if (rightIndicatorIcon < 0) {
            return 0;
        }
        return (this.contactItem == null || this.contactItem.getType() != 2) ? 0 : 2131236057;
    }

    @Override
    public int getCheckedRes() {
        int checkedRes = super.getCheckedRes();
        // A non-positive value falls back to the default checked drawable.
        if (checkedRes <= 0) {
            return 2131231774;
        }
        return checkedRes;
    }

    @Override
    public boolean isHeaderShown() {
        return super.isHeaderShown();
    }

    @Override
    public int getPhotoSize() {
        int photoSize = super.getPhotoSize();
        if (photoSize > 0) {
            return photoSize;
        }
        return this.contactItem.getPhotoSizeByFromType(getFromType());
    }

    /**
     * A null contact item and unknown types both count as data type 1.
     */
    @Override
    public int getDataType() {
        if (this.contactItem == null) {
            return 1;
        }
        if (this.contactItem.getType() == 2) {
            return 2;
        }
        return this.contactItem.getType() == 3 ? 3 : 1;
    }

    @Override
    public int getViewType() {
        // Contact view type 0 maps to 1. Any other value, or a null contact, maps to 0.
        if (this.contactItem == null || this.contactItem.getViewType() != 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public CharSequence getMainContent() {
        if (this.contactItem == null) {
            return super.getMainContent();
        }
        if (this.contactItem.getType() == 1) {
            return this.contactItem.buildDisplayName(null, false, true, false);
        }
        return this.contactItem.getDisplayName();
    }

    @Override
    public CharSequence getMainSubText() {
        return this.contactItem == null ? null : this.contactItem.getSubText();
    }

    @Override
    public int getMainInfoLevel() {
        if (this.contactItem == null) {
            return 0;
        }
        return this.contactItem.getInfoLevel();
    }

    @Override
    public List<String> getPhotoList() {
        if (this.contactItem == null || this.contactItem.getType() != 1) {
            return null;
        }
        return this.contactItem.getPhotoUrls();
    }

    @Override
    public Object getExtra() {
        return getContactItem();
    }

    /**
     * Returns the contact item id, not a time. Provider code relies on this to get user and
     * department ids.
     */
    /** The id of the item's user; 0 for an item without one. */
    public long getVid() {
        return this.contactItem == null || this.contactItem.getUser() == null ? 0 : this.contactItem.getUser().getRemoteId();
    }

    @Override
    public long getStartTime() {
        return this.contactItem.getItemId();
    }

    /**
     * Returns the id of the last child that is a virtual group department, or 0 if there is none.
     */
    @Override
    public long getEndTime() {
        if (AppContext2.sizeOf(this.children) <= 0) {
            return 0;
        }
        // Nearest virtual group department, searched from the last child.
        for (int i = this.children.size() - 1; i >= 0; i--) {
            ChooseDataItem chooseDataItem = this.children.get(i);
            if (!(chooseDataItem.getContactItem() == null || chooseDataItem.getContactItem().getDepartment() == null || chooseDataItem.getContactItem().getDepartment().getInfo() == null || !chooseDataItem.getContactItem().getDepartment().getInfo().isVirtualGroupDepartment)) {
                return chooseDataItem.getStartTime();
            }
        }
        return 0;
    }

    @Override
    public List<ChooseItem> getChildItems() {
        // Read-only view. Changes go through setChildren and removeLastChild.
        return Collections.unmodifiableList(this.children);
    }

    public void addChild(ChooseDataItem chooseDataItem) {
        if (chooseDataItem != null) {
            List castList = GenericListUtil.castList(chooseDataItem.getChildItems(), ChooseDataItem.class);
            List arrayList = new ArrayList();
            if (AppContext2.sizeOf(castList) > 0) {
                arrayList.addAll(castList);
            }
            arrayList.add(chooseDataItem);
            setChildren(arrayList);
        }
    }

    public void removeLastChild() {
        if (AppContext2.sizeOf(this.children) > 0) {
            this.children.remove(AppContext2.sizeOf(this.children) - 1);
        }
    }

    public IContactItem getContactItem() {
        return this.contactItem;
    }

    public long getLastChildItemId() {
        if (AppContext2.sizeOf(this.children) <= 0) {
            return 0;
        }
        return ((ChooseDataItem) AppContext2.lastOf(this.children)).getStartTime();
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public int getLevel() {
        return this.level;
    }

    public boolean isVirtualGroup() {
        return (this.contactItem == null || this.contactItem.getDepartment() == null || this.contactItem.getDepartment().getInfo() == null || !this.contactItem.getDepartment().getInfo().isVirtualGroupDepartment) ? false : true;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Stores the given list without copying it, and removeLastChild later modifies that same list.
     */
    public void setChildren(List<ChooseDataItem> children) {
        this.children = children;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getChildDepartmentsCount() {
        return (getDataType() != 2 || this.contactItem == null || this.contactItem.getDepartment() == null) ? 0 : this.contactItem.getDepartment().getChildDepartmentsCount();
    }

    // The chooser providers' marks of an item.

    private int bizType;
    private int itemKind;
    private int markIconResId;
    private int tagIconResId;
    private int avatarId;
    private int iconType;
    private int iconResId;
    private boolean dividerBottom;
    private String sectionTitle;
    private boolean checked;
    private boolean inDepartment;

    /** The kind of corp the item's folder belongs to: 1 a group corp, 2 a circle corp, 0 the own corp. */
    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    /** The special folder the item is (1 the circle corps, 2 the group corps, 6 the open departments, 7 the partners); 3 a listed contact; 0 none. */
    public int getItemKind() {
        return itemKind;
    }

    public void setItemKind(int itemKind) {
        this.itemKind = itemKind;
    }

    /** A folder opens (its arrow shows) instead of only being chosen. */
    public void setFolder(boolean folder) {
        setExpandable(folder);
    }

    /** Whether the item can be chosen; a folder that only opens is not. */
    public void setEnable(boolean enable) {
        setCheckDisabled(!enable);
    }

    public boolean isMarked() {
        return markIconResId > 0;
    }

    public void setMarkIconResId(int markIconResId) {
        this.markIconResId = markIconResId;
    }

    public void setTagIconResId(int tagIconResId) {
        this.tagIconResId = tagIconResId;
    }

    public void setAvatarId(int avatarId) {
        this.avatarId = avatarId;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setDividerBottom(boolean dividerBottom) {
        this.dividerBottom = dividerBottom;
    }

    /** The title of the section that the item opens. */
    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
        setHeaderText(sectionTitle);
    }

    private String key;

    /** The key of the item among chosen ones: the one set, else its id. */
    public String getKey() {
        return key != null ? key : String.valueOf(getItemId());
    }

    public void setKey(long key) {
        this.key = String.valueOf(key);
    }

    /** Chosen when the list loads (the screen adds it to the choice). */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Whether the row shows its arrow (View.VISIBLE) or not. */
    public void setArrowVisibility(int visibility) {
        setRightIndicatorIcon(visibility == android.view.View.VISIBLE ? 0 : -1);
    }

    /** A folder with items under it opens. */
    public void setHasChildren(boolean hasChildren) {
        setExpandable(hasChildren);
    }

    public void setSelected(boolean selected) {
        setChecked(selected);
    }

    /** Whether the item is listed inside a department (not at the root). */
    public void setIsInDepartment(boolean inDepartment) {
        this.inDepartment = inDepartment;
    }

    /** The item's name, as its row shows it. */
    public CharSequence getName() {
        return getMainContent();
    }

    /** The title of the page that the item opens: its name. */
    public CharSequence getTitle() {
        return getMainContent();
    }

    /** An item listed in a folder is one level deeper than the folder and comes from the same source. */
    public void inheritFrom(ChooseDataItem parent) {
        if (parent != null) {
            setLevel(parent.getLevel() + 1);
            setSourceType(parent.getSourceType());
        }
    }

    /** The ids of the users that choosing the item chooses: a department's users (those under it too), or its own id. */
    public List<Long> getSelectedIds() {
        List<Long> ids = new ArrayList<>();
        if (getDataType() == 2) {
            for (long id : ContactUserHelper.getDepartmentUserIds(getItemId())) {
                ids.add(id);
            }
        } else {
            ids.add(getItemId());
        }
        return ids;
    }
}
