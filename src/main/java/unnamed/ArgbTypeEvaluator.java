/*
 * Interpolates packed 32-bit ARGB colour ints for Android animations by splitting each into four
 * 8-bit channels and blending each channel linearly by the fraction.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;

public class ArgbTypeEvaluator implements TypeEvaluator {
    private static final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public static ArgbEvaluator getEvaluator() {
        return argbEvaluator;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integers, or the cast throws ClassCastException.
        int startInt = ((Integer) startValue).intValue();
        int startA = ((startInt >> 24) & 0xff);
        int startR = ((startInt >> 16) & 0xff);
        int startG = ((startInt >> 8) & 0xff);
        int startB = (startInt & 0xff);

        int endInt = ((Integer) endValue).intValue();
        int endA = ((endInt >> 24) & 0xff);
        int endR = ((endInt >> 16) & 0xff);
        int endG = ((endInt >> 8) & 0xff);
        int endB = (endInt & 0xff);

        // Addition binds tighter than shift, and shift tighter than OR, so each channel is blended
        // before it is shifted into place; alpha 0 to 255 at fraction 0.5 gives 0 + (int) 127.5 =
        // 127.
        return startA + (int) (fraction * (endA - startA)) << 24 |
                startR + (int) (fraction * (endR - startR)) << 16 |
                startG + (int) (fraction * (endG - startG)) << 8 |
                startB + (int) (fraction * (endB - startB));
    }
}
