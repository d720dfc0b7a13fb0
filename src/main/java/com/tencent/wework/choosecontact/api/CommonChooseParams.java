package com.tencent.wework.choosecontact.api;

/**
 * What a chooser screen shows: its title, one item or several, whether items can be chosen and confirmed, and
 * the watermark over its list.
 */
public class CommonChooseParams {
    public String title;
    /**
     * In CommonChooseActivity a single-choice tap hands the item over at once. The confirm button
     * shows only when confirmEnabled is also set.
     */
    public boolean multiSelect;
    /**
     * When false, taps still open folders but never choose an item.
     */
    public boolean selectEnabled;
    public boolean confirmEnabled;
    public String textWatermark;
    /** Whether the rows show the arrow that opens them. */
    public boolean showArrow;
    /** Whether the list shows its A-Z index. */
    public boolean showAZIndex;
    /** The entries above and below the list, and the two tabs with their titles' string ids. */
    public boolean showTopEntry;
    public boolean showBottomEntry;
    /**
     * The two tab titles below are read only when showTabs is set.
     */
    public boolean showTabs;
    public int firstTabTitleRes;
    public int secondTabTitleRes;
    /** 1 chooses several items (with the confirm button), else one. */
    public int selectType;
    /** The ids that may not be chosen. */
    public long[] excludedIds;
}
