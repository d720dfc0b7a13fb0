/*
 * Animates a 2D scroll position over time, either as a fixed-length scroll eased by an
 * interpolator or as a fling whose distance and duration come from a start velocity. The static
 * block precomputes a 101-sample curve that fling frames read by linear interpolation, and
 * normalizes the fallback easing curve so it ends at 1. startScroll or fling sets the start point,
 * end point, duration and mode, and each later computeScrollOffset call reads the animation clock
 * to update the current position until the end is reached. With the flywheel flag, a new fling can
 * absorb the remaining speed of an unfinished one moving the same way.
 */
package unnamed;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FlingScroller {
    /**
     * Fling position at each hundredth of the duration, from 0 up to index 100 at the end;
     * computeScrollOffset interpolates between neighbours.
     */
    private static final float[] splinePositions = new float[101];
    private static float splineNormalization;
    private static float splineScale;
    private static float referenceDistance;
    private static float inflexion;
    private static float inflexionRest;
    private static float decelerationExponent;
    /**
     * Pixels per second squared; only getCurrVelocity reads it.
     */
    private float deceleration;
    private float initialVelocity;
    private int startX;
    private int mStartY;
    private int finalX;
    private int finalY;
    private int minX;
    private int mMaxX;
    private int minY;
    private int maxY;
    private float deltaX;
    private float deltaY;
    private final float physicalScale;
    /**
     * Set only by startScroll; fling frames use the spline table instead.
     */
    private float durationReciprocal;
    private int mCurrX;
    private int mCurrY;
    private int mDuration;
    private boolean mFinished = true;
    /**
     * 0 after startScroll, 1 after fling; computeScrollOffset moves the position only in these two
     * modes.
     */
    private int mMode;
    private long mStartTime;
    private Interpolator mInterpolator;
    private boolean flywheel;

    static {
        // About 2.73; fling derives both its duration exponent and its distance exponent from it.
        decelerationExponent = (float) (Math.log(0.75) / Math.log(0.9));
        referenceDistance = 800.0f;
        inflexion = 0.4f;
        inflexionRest = 1.0f - inflexion;
        // Precompute the fling spline by bisecting the cubic curve for each sample
        float x_min = 0.0f;
        for (int i = 0; i <= 100; ++i) {
            float alpha = i / 100.0f;
            float x_max = 1.0f;
            while (true) {
                // Bisects x until the curve's time value tx is within 1e-5 of alpha, then stores
                // 3x(1-x)+x^3 at that x as the position.
                float x = x_min + (x_max - x_min) / 2.0f;
                float coef = 3.0f * x * (1.0f - x);
                float tx = coef * ((1.0f - x) * FlingScroller.inflexion + x * FlingScroller.inflexionRest) + x * x * x;
                if (Math.abs(tx - alpha) < 1.0E-5) {
                    FlingScroller.splinePositions[i] = coef + x * x * x;
                    break;
                }
                if (tx > alpha) {
                    x_max = x;
                }
                else {
                    x_min = x;
                }
            }
        }
        // Pins the last sample to exactly 1 so a fling covers its full distance; frames between
        // samples 99 and 100 read this entry.
        FlingScroller.splinePositions[100] = 1.0f;
        FlingScroller.splineScale = 8.0f;
        // Normalization is first set to 1 so viscousFluid(1) returns its raw value; its reciprocal
        // then makes viscousFluid(1) exactly 1.
        FlingScroller.splineNormalization = 1.0f;
        FlingScroller.splineNormalization = 1.0f / viscousFluid(1.0f);
    }

    public FlingScroller(final Context context, final Interpolator interpolator) {
        this(context, interpolator, true);
    }

    public FlingScroller(final Context context, final Interpolator interpolator, final boolean flywheel) {
        this.mInterpolator = interpolator;
        // Display density times 160, which frictionToDeceleration multiplies with the friction.
        this.physicalScale = context.getResources().getDisplayMetrics().density * 160.0f;
        this.deceleration = this.frictionToDeceleration(ViewConfiguration.getScrollFriction());
        this.flywheel = flywheel;
    }

    private float frictionToDeceleration(final float n) {
        return this.physicalScale * 386.0878f * n;
    }

    /**
     * Maps a fraction t to an eased value: t is scaled by 8, below 1 the curve is x-(1-e^-x),
     * above it an exponential approach; both branches give about 0.3679 at scaled 1, so the curve
     * is continuous.
     */
    static float viscousFluid(float n) {
        final float mSplineScale = FlingScroller.splineScale;
        float n2;
        if ((n *= mSplineScale) < 1.0f) {
            n2 = n - (1.0f - (float)Math.exp(-n));
        }
        else {
            n2 = 0.63212055f * (1.0f - (float)Math.exp(1.0f - n)) + 0.36787945f;
        }
        return n2 * FlingScroller.splineNormalization;
    }

    /**
     * Returns false only if already finished before the call; the call that reaches the end snaps
     * to the final point, marks finished and still returns true so that frame is drawn.
     */
    public boolean computeScrollOffset() {
        if (this.mFinished) {
            return false;
        }
        final int n = (int)(AnimationUtils.currentAnimationTimeMillis() - this.mStartTime);
        final int mDuration = this.mDuration;
        if (n < mDuration) {
            switch (this.mMode) {
                default: {
                    break;
                }
                case 1: {
                    // Example: 250 ms into 1000 gives t 0.25, sample 25 and fraction 0, so the
                    // position is splinePositions[25]; at 255 ms the fraction is 0.5, halfway
                    // between samples 25 and 26.
                    final float n2 = (float) n / mDuration;
                    final int n3 = (int)(100.0f * n2);
                    final float n4 = n3 / 100.0f;
                    final float n5 = (n3 + 1) / 100.0f;
                    final float[] splinePositions = FlingScroller.splinePositions;
                    final float n6 = splinePositions[n3];
                    final float n7 = (n2 - n4) / (n5 - n4) * (splinePositions[n3 + 1] - n6) + n6;
                    this.mCurrX = this.startX + Math.round(n7 * (this.finalX - this.startX));
                    // Each frame is clamped to the fling bounds, just like the end point.
                    this.mCurrX = Math.min(this.mCurrX, this.mMaxX);
                    this.mCurrX = Math.max(this.mCurrX, this.minX);
                    this.mCurrY = this.mStartY + Math.round(n7 * (this.finalY - this.mStartY));
                    this.mCurrY = Math.min(this.mCurrY, this.maxY);
                    this.mCurrY = Math.max(this.mCurrY, this.minY);
                    // A fling finishes early once both coordinates sit on the end point.
                    if (this.mCurrX == this.finalX && this.mCurrY == this.finalY) {
                        this.mFinished = true;
                        break;
                    }
                    break;
                }
                case 0: {
                    // Fraction of the duration elapsed; with no interpolator the viscousFluid
                    // curve eases it.
                    final float n8 = n * this.durationReciprocal;
                    final Interpolator mInterpolator = this.mInterpolator;
                    float n9;
                    if (mInterpolator == null) {
                        n9 = viscousFluid(n8);
                    }
                    else {
                        n9 = mInterpolator.getInterpolation(n8);
                    }
                    this.mCurrX = this.startX + Math.round(this.deltaX * n9);
                    this.mCurrY = this.mStartY + Math.round(this.deltaY * n9);
                    break;
                }
            }
        }
        else {
            this.mCurrX = this.finalX;
            this.mCurrY = this.finalY;
            this.mFinished = true;
        }
        return true;
    }

    /**
     * n and n2 are the X and Y velocities in pixels per second; the speed alone sets duration and
     * distance, and the velocity's direction splits the distance between the axes.
     */
    public void fling(final int startX, final int startY, int n, int n2, final int minX, final int maxX, final int minY, final int maxY) {
        // An unfinished fling in the same direction adds its remaining velocity
        if (this.flywheel && !this.mFinished) {
            // The remaining speed is projected onto the old direction, and the two components are
            // added only if both share the new velocity's signs; an old fling of zero length gives
            // NaN components, which match no sign, so nothing is added.
            final float currVelocity = this.getCurrVelocity();
            final float n3 = (float)(this.finalX - this.startX);
            final float n4 = (float)(this.finalY - this.mStartY);
            final float n5 = n3 / (float)Math.sqrt(n3 * n3 + n4 * n4);
            final float n6 = n4 / (float)Math.sqrt(n3 * n3 + n4 * n4);
            final float signum = Math.signum((float)n);
            final float n7 = n5 * currVelocity;
            if (signum == Math.signum(n7)) {
                final float signum2 = Math.signum((float)n2);
                final float n8 = n6 * currVelocity;
                if (signum2 == Math.signum(n8)) {
                    n = (int)((float)n + n7);
                    n2 = (int)((float)n2 + n8);
                }
            }
        }
        this.mMode = 1;
        this.mFinished = false;
        final float sqrt = (float)Math.sqrt(n * n + n2 * n2);
        this.initialVelocity = sqrt;
        final double n11 = Math.log(FlingScroller.inflexion * sqrt / FlingScroller.referenceDistance);
        final double n12 = FlingScroller.decelerationExponent;
        // Example: speed 2000 gives log(0.4 × 2000 / 800) = 0, so the duration is exp(0) × 1000 =
        // 1000 ms and, below, the distance is 800 × exp(0) = 800 px.
        this.mDuration = (int)(Math.exp(n11 / (n12 - 1.0)) * 1000.0);
        this.mStartTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.mStartY = startY;
        float n13;
        // At speed 0 the log is negative infinity, so duration and distance both become 0; the
        // unit direction falls back to 1 rather than dividing 0 by 0.
        if (sqrt == 0.0f) {
            n13 = 1.0f;
        }
        else {
            n13 = n / sqrt;
        }
        float n14;
        if (sqrt == 0.0f) {
            n14 = 1.0f;
        }
        else {
            n14 = n2 / sqrt;
        }
        final double n15 = FlingScroller.referenceDistance;
        final float decelerationExponent = FlingScroller.decelerationExponent;
        final double n16 = decelerationExponent;
        final double n17 = decelerationExponent;
        final double exp = Math.exp((n16 / (n17 - 1.0) * n11));
        final int n18 = (int)(n15 * exp);
        this.minX = minX;
        this.mMaxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        // Each end is clamped to its bounds; the duration is not recomputed after clamping.
        this.finalX = startX + Math.round(n18 * n13);
        this.finalX = Math.min(this.finalX, this.mMaxX);
        this.finalX = Math.max(this.finalX, this.minX);
        this.finalY = startY + Math.round(n18 * n14);
        this.finalY = Math.min(this.finalY, this.maxY);
        this.finalY = Math.max(this.finalY, this.minY);
    }

    /**
     * Changes only the flag; the current and final positions stay as they are.
     */
    public final void forceFinished(final boolean mFinished) {
        this.mFinished = mFinished;
    }

    /**
     * Linear decay from the start speed over the time since the last start; nothing stops it going
     * negative.
     */
    public float getCurrVelocity() {
        return this.initialVelocity - this.deceleration * this.timePassed() / 2000.0f;
    }

    public final int getCurrY() {
        return this.mCurrY;
    }

    public final int getFinalY() {
        return this.finalY;
    }

    public final int getStartY() {
        return this.mStartY;
    }

    public final boolean isFinished() {
        return this.mFinished;
    }

    /**
     * n and n2 are offsets from the start, not end points; with duration 0 the first
     * computeScrollOffset call jumps straight to the end.
     */
    public void startScroll(final int startX, final int startY, final int n, final int n2, final int mDuration) {
        this.mMode = 0;
        this.mFinished = false;
        this.mDuration = mDuration;
        this.mStartTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.mStartY = startY;
        this.finalX = startX + n;
        this.finalY = startY + n2;
        this.deltaX = (float)n;
        this.deltaY = (float)n2;
        this.durationReciprocal = 1.0f / this.mDuration;
    }

    /**
     * Milliseconds since the last startScroll or fling, on the animation clock.
     */
    public int timePassed() {
        return (int)(AnimationUtils.currentAnimationTimeMillis() - this.mStartTime);
    }
}
