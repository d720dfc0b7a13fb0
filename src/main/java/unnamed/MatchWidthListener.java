/*
 * Layout-change listener that passes a view's current width and height to a SizeChangeListener,
 * ignoring layouts where the width is still 0.
 */
package unnamed;

import android.view.View;
import android.view.View.OnLayoutChangeListener;

final class MatchWidthListener implements OnLayoutChangeListener {
    final boolean matchParentWidth;
    final SizeChangeListener sizeCallback;

    MatchWidthListener(boolean matchParentWidth2, SizeChangeListener sizeCallback2) {
        this.matchParentWidth = matchParentWidth2;
        this.sizeCallback = sizeCallback2;
    }

    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        int width = view.getWidth();
        if (width != 0) {
            if (!this.matchParentWidth) {
                this.sizeCallback.onSizeChanged(view.getWidth(), view.getHeight());
            } else if (width != oldRight - oldLeft) {
                this.sizeCallback.onSizeChanged(view.getWidth(), view.getHeight());
            }
        }
    }
}
