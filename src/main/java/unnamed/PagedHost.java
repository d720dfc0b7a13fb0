/*
 * Host of a PageScroller that maps screen indices to axis offsets and hears of screen changes.
 */
package unnamed;

public interface PagedHost extends ScrollHost {
    PageScroller getScreenScroller();

    int getPageSize(final int page);

    int getPageStart(final int page);

    int getPageIndexAt(final int offset);

    void onScreenChanged(int newScreen, int oldScreen);
}
