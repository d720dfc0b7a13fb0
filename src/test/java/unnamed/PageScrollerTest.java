/*
 * Drives PageScroller against a fake host whose pages are all 1000 px wide and laid end to end.
 * The fake records each scrollBy and onScreenChanged call in order, so the test can check that
 * jumping to a screen scrolls the host by the pixel difference between page starts. It also checks
 * that the screen-change callback follows the scroll and reports both the new and the old screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageScrollerTest {

    /** Pages of 1000 px side by side. */
    private static class Pages implements PagedHost {
        /**
         * Set after construction, because PageScroller takes the host in its constructor and the
         * host hands this scroller back from getScreenScroller.
         */
        PageScroller scroller;
        int scrollX;
        final List<String> calls = new ArrayList<>();

        public PageScroller getScreenScroller() { return scroller; }
        public int getPageSize(int page) { return 1000; }
        public int getPageStart(int page) { return page * 1000; }
        /**
         * Integer division floors, so offsets 1000 to 1999 map to page 1.
         */
        public int getPageIndexAt(int offset) { return offset / 1000; }
        public void onScreenChanged(int newScreen, int oldScreen) { calls.add("screen " + newScreen + " from " + oldScreen); }
        public void onScrollStart() { }
        public void onScrollChanged(int offset, int oldOffset) { }
        public void onAnimationStarted() { }
        public void onAnimationCancelled() { }
        public void onPageSettled(int targetScreen) { }
        public void invalidate() { }
        /**
         * Accumulates the offset so getScrollX reflects every scroll PageScroller has asked for.
         */
        public void scrollBy(int x, int y) { scrollX += x; calls.add("scroll " + x); }
        public int getScrollX() { return scrollX; }
        public int getScrollY() { return 0; }
    }

    @Test
    public void settingAScreenScrollsTheHostByTheDifference() {
        Pages pages = new Pages();
        pages.scroller = new PageScroller(RuntimeEnvironment.getApplication(), pages);

        // From offset 0, page 2 starts at 2 * 1000, so the host must be scrolled by exactly 2000.
        pages.scroller.setCurrentScreen(2);
        assertEquals(2000, pages.scrollX);
        assertEquals(2, pages.scroller.getCurrentScreen());

        pages.scroller.setCurrentScreen(1);
        assertEquals(1000, pages.scrollX);
        // Going from screen 2 to 1 scrolls by 1000 - 2000 = -1000, and each scroll is logged
        // before its screen-change callback.
        assertEquals("[scroll 2000, screen 2 from 0, scroll -1000, screen 1 from 2]", pages.calls.toString());
    }
}
