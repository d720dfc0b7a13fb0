package unnamed;

import android.view.animation.Interpolator;

/**
 * The scroller's default curve: a quintic ease-out, fast at first and settling gently.
 */
public class ScrollInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        // t - 1 runs from -1 to 0, so 1 + (t - 1)^5 goes from 0 to 1. For example, t = 0.5 gives
        // 0.96875.
        return t * t * t * t * t + 1.0f;
    }
}
