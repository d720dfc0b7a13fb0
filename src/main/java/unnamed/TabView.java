package unnamed;

/**
 * One tab in a tab bar, addressed by its index, with title, icon and unread count.
 */
public interface TabView {

    public int getTabIndex();

    public void setTabIndex(int tabIndex);

    public void setTitle(String title);

    public void setImage(int imageStateResId);

    public void setUnreadNumber(int unreadNumber);

    public void setTabSelected(boolean val);

    // set tab highlight.
    public void setTabHighlight(boolean highlight);

    // get unread number of the tab
    public int getUnreadNumberCnt();
}
