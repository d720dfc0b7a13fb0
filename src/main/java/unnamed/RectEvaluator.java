/*
 * Interpolates each Rect edge linearly for property animations, and can write into one reused Rect
 * instead of allocating a new one each frame.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator<Rect> {
    private Rect mRect;

    public RectEvaluator() {
    }

    /**
     * With a rect given, every evaluate call overwrites and returns that same object, so a value
     * kept across frames has to be copied.
     */
    public RectEvaluator(Rect rect) {
        mRect = rect;
    }

    @Override
    public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
        // Each edge is start + (end - start) * fraction, cut toward zero; for example, left going
        // from 0 to 100 at fraction 0.255 gives 25.
        int left = startValue.left + (int)((endValue.left - startValue.left) * fraction);
        int top = startValue.top + (int)((endValue.top - startValue.top) * fraction);
        int right = startValue.right + (int)((endValue.right - startValue.right) * fraction);
        int bottom = startValue.bottom + (int)((endValue.bottom - startValue.bottom) * fraction);
        if (mRect == null) {
            return new Rect(left, top, right, bottom);
        } else {
            mRect.set(left, top, right, bottom);
            return mRect;
        }
    }
}
