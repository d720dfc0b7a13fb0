/*
 * Holds the display and selection state of one choose-list row as plain fields behind the
 * SelectableItem getters, with setters for the ones callers change. ChooseContactListAdapter reads
 * the getters to fill a row, and ChooseListAdapter keeps selected items in a HashSet. For that
 * reason, equality and hashing use only view type and item id. A few getters return fixed values
 * (photo border false, detail max width -1, tag margin 0), so a subclass that needs other values
 * overrides them. Concrete subclasses must still supply getPhotoList.
 */
package unnamed;

import java.util.ArrayList;

public abstract class AbstractChooseItem implements SelectableItem {
    private boolean headMarginEnabled = false;
    private boolean defaultSingleMode = false;
    private boolean optionFlag = false;
    private String headerText = null;
    private boolean masked = false;
    /**
     * Values below 1, including the default 0, make ChooseContactListAdapter fall back to its own
     * fixed body background.
     */
    private int bodyBgRes;
    private CharSequence mainContent = null;
    private CharSequence subContent = null;
    private CharSequence mainSubText = null;
    private ArrayList<String> detailTags = null;
    private int mainInfoLevel;
    private int mainInfoStatus;
    private boolean highlighted = false;
    private int suffixIconRes;
    private boolean itemDisabled = false;
    private boolean visible = true;
    private boolean checkable;
    private int rightIndicatorIcon;
    private boolean checkDisabled;
    /**
     * Defaults to 0 (View.VISIBLE). ChooseContactListAdapter sets the checked and enabled state
     * only when this is 0.
     */
    private int checkBoxVisibility;
    private boolean expandable;
    /**
     * When non-null, buildIndexTitles gives the item no header, and PinyinComparator puts it ahead
     * of items whose value is null. Only presence counts; the number itself is never compared.
     */
    private Integer indexTitle;
    private int checkedRes;
    private boolean headerShown;
    private long itemId;
    private int photoSize;
    private int photoStyle;
    private int tagCount;
    private int dataType;
    /**
     * ChooseContactListAdapter draws view type 1 as a section header and folds 3 and above into
     * type 2.
     */
    private int mViewType;
    /**
     * Sets the four flags to false, which is already their Java default.
     */
    public AbstractChooseItem() {
        this.checkable = false;
        this.checkDisabled = false;
        this.expandable = false;
        this.headerShown = false;
    }

    @Override
    public boolean isCheckable() {
        return this.checkable;
    }

    /** A checkable item shows as chosen whatever the choice is (a fixed one). */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public boolean isMasked() {
        return this.masked;
    }

    @Override
    public int getRightIndicatorIcon() {
        return this.rightIndicatorIcon;
    }

    @Override
    public boolean isCheckDisabled() {
        return this.checkDisabled;
    }

    @Override
    public int getCheckBoxVisibility() {
        return checkBoxVisibility;
    }

    @Override
    public boolean isExpandable() {
        return this.expandable;
    }

    @Override
    public Integer getIndexTitle() {
        return this.indexTitle;
    }

    @Override
    public String getHeaderText() {
        return this.headerText;
    }

    @Override
    public int getCheckedRes() {
        return checkedRes;
    }

    @Override
    public boolean isHeaderShown() {
        return headerShown;
    }

    @Override
    public long getItemId() {
        return itemId;
    }

    @Override
    public CharSequence getMainContent() {
        return mainContent;
    }

    @Override
    public int getBodyBgRes() {
        return bodyBgRes;
    }

    @Override
    public int getPhotoSize() {
        return photoSize;
    }

    @Override
    public int getPhotoStyle() {
        return photoStyle;
    }

    @Override
    public boolean isDefaultSingleMode() {
        return defaultSingleMode;
    }

    @Override
    public boolean isPhotoBordered() {
        return false;
    }

    @Override
    public int getTagCount() {
        return tagCount;
    }

    @Override
    public boolean isHeadMarginEnabled() {
        return headMarginEnabled;
    }

    @Override
    public CharSequence getDetailInfo() {
        // Returns the text set through setSubContent.
        return this.subContent;
    }

    @Override
    public int getDetailInfoMaxWidth() {
        return -1;
    }

    @Override
    public ArrayList<String> getDetailTags() {
        return this.detailTags;
    }

    @Override
    public int getDetailTagMarginLeft() {
        return 0;
    }

    @Override
    public CharSequence getMainSubText() {
        return this.mainSubText;
    }

    @Override
    public int getMainInfoLevel() {
        return this.mainInfoLevel;
    }

    @Override
    public int getMainInfoStatus() {
        return this.mainInfoStatus;
    }

    @Override
    public boolean isHighlighted() {
        return this.highlighted;
    }

    @Override
    public int getSuffixIconRes() {
        return this.suffixIconRes;
    }

    @Override
    public boolean isItemDisabled() {
        return this.itemDisabled;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    public void setHeadMarginEnabled(boolean headMarginEnabled) {
        this.headMarginEnabled = headMarginEnabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Masked items count as selected in ChooseListAdapter.isItemSelected, and select-all leaves
     * them out.
     */
    public void setMasked(boolean masked) {
        this.masked = masked;
    }

    public void setCheckDisabled(boolean checkDisabled) {
        this.checkDisabled = checkDisabled;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void setHeaderShown(boolean headerShown) {
        this.headerShown = headerShown;
    }

    /**
     * Id and view type decide equals and hashCode. Changing either on an item already in the
     * adapter's selection set leaves it filed under its old hash, so contains and remove stop
     * finding it.
     */
    public void setItemId(long itemId) {
        this.itemId = itemId;
    }
    
    @Override
    public boolean equals(Object other) {
        // Any AbstractChooseItem subclass instance with the same view type and id counts as equal,
        // even if text or flags differ. A fresh copy of an item therefore still matches the one
        // stored as selected.
        if (other == null || !(other instanceof AbstractChooseItem)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        AbstractChooseItem item = (AbstractChooseItem) other;
        return item.getViewType() == this.getViewType() && item.getItemId() == this.getItemId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id to 32 bits by XORing its two halves, then adds 31 times the view
        // type. For example, id 0x100000002 gives 0x100000003, cast to int 3, and with view type 2
        // the hash is 62 + 3 = 65.
        long id = this.getItemId();
        return 31 * this.getViewType() + (int) (id ^ (id >>> 32));
    }

    @Override
    public int getDataType() {
        return dataType;
    }

    @Override
    public int getViewType() {
        return mViewType;
    }

    /**
     * buildIndexTitles overwrites this on every run, with a letter or null, and
     * findPositionByHeader searches by it without regard to case.
     */
    @Override
    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    /**
     * Feeds isItemDisabled, which the adapter uses to draw the row masked.
     */
    public void setItemDisable(boolean itemDisable) {
        this.itemDisabled = itemDisable;
    }

    public void setMainContent(CharSequence mainContent) {
        this.mainContent = mainContent;
    }

    public void setSubContent(CharSequence subContent) {
        this.subContent = subContent;
    }

    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    public void setBodyBgRes(int bodyBgRes) {
        this.bodyBgRes = bodyBgRes;
    }

    public void setPhotoSize(int photoSize) {
        this.photoSize = photoSize;
    }

    public void setTagCount(int tagCount) {
        this.tagCount = tagCount;
    }

    public void setRightIndicatorIcon(int rightIndicatorIcon) {
        this.rightIndicatorIcon = rightIndicatorIcon;
    }

    public void setCheckBoxVisibility(int checkBoxVisibility) {
        this.checkBoxVisibility = checkBoxVisibility;
    }

    public void setCheckedRes(int checkedRes) {
        this.checkedRes = checkedRes;
    }
}
