/*
 * Row of view type 6 with three display flags: divider and header start shown and footer starts
 * hidden. setFlags replaces all three at once.
 */
package unnamed;

public class ToggleItem extends ListItem<Object> {
    private boolean showDivider = true;
    private boolean showHeader = true;
    private boolean showFooter = false;

    public boolean isShowDivider() {
        return showDivider;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public void setFlags(boolean showDivider, boolean showHeader, boolean showFooter) {
        this.showDivider = showDivider;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
    }

    public ToggleItem() {
        type = 6;
    }
}
