/*
 * Ease-out curve sin(t^0.4 × 1.5708): 0 maps to 0, 1 to 1, and 0.5 to about 0.93.
 */
package unnamed;

import android.view.animation.Interpolator;

public class SineInterpolator implements Interpolator {
    private static float exponent;

    public static float sineEase(final float n) {
        return (float)Math.sin(Math.pow(n, SineInterpolator.exponent) * 1.5707963705062866);
    }

    static {
        SineInterpolator.exponent = 0.4f;
    }

    @Override
    public float getInterpolation(final float n) {
        return sineEase(n);
    }
}
