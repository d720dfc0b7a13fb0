/*
 * Defines what the choose list reads from each row. ChooseListAdapter and ChooseContactListAdapter
 * use these getters to draw and select rows, and ChooseIndexUtils writes the header text. getId is
 * bound to getItemId, so the row id and the id used in AbstractChooseItem equality are one value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface SelectableItem extends ChooseItemBase, Item {
    boolean isCheckable();

    boolean isMasked();

    int getRightIndicatorIcon();

    boolean isCheckDisabled();

    int getCheckBoxVisibility();

    boolean isExpandable();

    /**
     * Non-null means buildIndexTitles skips this item's header, and sorting places it before items
     * without one.
     */
    Integer getIndexTitle();

    String getHeaderText();

    int getCheckedRes();

    boolean isHeaderShown();

    List<String> getPhotoList();

    long getItemId();

    CharSequence getMainContent();

    int getBodyBgRes();

    int getPhotoSize();

    int getPhotoStyle();

    boolean isDefaultSingleMode();

    boolean isPhotoBordered();

    int getTagCount();

    boolean isHeadMarginEnabled();

    CharSequence getDetailInfo();

    int getDetailInfoMaxWidth();

    ArrayList<String> getDetailTags();

    int getDetailTagMarginLeft();

    CharSequence getMainSubText();

    int getMainInfoLevel();

    int getMainInfoStatus();

    boolean isHighlighted();

    int getSuffixIconRes();

    /**
     * 判断是否禁用
     */
    boolean isItemDisabled();

    /**
     * 判断是否可见
     */
    boolean isVisible();

    int getDataType();

    /**
     * 1 is drawn as a section header by ChooseContactListAdapter. Values of 3 and above share view
     * type 2.
     */
    int getViewType();

    void setHeaderText(String indexHeader);

    /** The row's id in the list: its item's id. */
    @Override
    default long getId() {
        return getItemId();
    }
}
