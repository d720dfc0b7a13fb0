/*
 * What a scroller needs from its view: lifecycle notices, redraw requests, and moving or reading
 * the scroll position.
 */
package unnamed;

public interface ScrollHost {
    void onScrollStart();

    void onScrollChanged(int offset, int oldOffset);

    void onAnimationStarted();

    void onAnimationCancelled();

    void onPageSettled(final int targetScreen);

    void invalidate();

    void scrollBy(int x, int y);

    int getScrollX();

    int getScrollY();
}
