/*
 * After the container's next layout, checks once whether its last child ends within threshold
 * pixels of the container's height, and reports the result to the listener.
 */
package unnamed;

import android.view.View;
import android.view.View.OnLayoutChangeListener;
import android.view.ViewGroup;

public class BottomItemHelper implements OnLayoutChangeListener {

    public interface BottomListener {

        public void onBottomChanged(boolean atBottom);
    }

    private ViewGroup container = null;

    private BottomListener listener = null;

    private int threshold;

    public BottomItemHelper(ViewGroup vg, int t, BottomListener l) {
        container = vg;
        listener = l;
        threshold = t;
    }

    public void register() {
        container.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener removes itself on the first callback, so register must be called again for
        // each new check.
        container.removeOnLayoutChangeListener(this);

        if (container.getChildCount() <= 0) {
            return;
        }

        View lastChild = container.getChildAt(container.getChildCount() - 1);

        if (lastChild == null) {
            return;
        }

        int lastLocation = lastChild.getBottom();
        int containerLocation = container.getHeight();
        boolean isAtBottom = false;

        // For example, with height 1000, last bottom 960 and threshold 50, the gap is 40 <= 50, so
        // the row is at the bottom. A child overflowing the container gives a negative gap and
        // also counts.
        if ((containerLocation - lastLocation) <= threshold) {
            isAtBottom = true;
        }

        if (listener != null) {
            listener.onBottomChanged(isAtBottom);
        }

        Logger.i(LOG_TAG, new Object[]{"BottomItemHelper.onLayoutChange", isAtBottom, lastLocation, containerLocation});
    }

    private static final String LOG_TAG = "BottomItemHelper";
}
