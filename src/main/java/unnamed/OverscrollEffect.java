/*
 * Edge effect attached to a paged host that caps overshoot and draws itself.
 */
package unnamed;

import android.graphics.Canvas;

public interface OverscrollEffect {
    int getOvershootLimit();

    void onDetach();

    void attach(PagedHost host);

    void onAnimationFinished();

    boolean draw(Canvas canvas);
}
