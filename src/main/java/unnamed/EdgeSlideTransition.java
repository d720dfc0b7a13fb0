/*
 * Computes per-view start delays for a transition so that views stagger by their distance from a
 * chosen side and from the epicenter. getStartDelay takes the view's position, the scene root's
 * on-screen bounds and the epicenter, and asks distance for a path length. It divides that length
 * by the root's width or height and scales the transition duration by the resulting fraction. side
 * is read on each call, so setSide takes effect from the next computed delay.
 */
package unnamed;

import android.graphics.Rect;
import android.support.transition.Transition;
import android.support.transition.TransitionValues;
import android.support.transition.VisibilityPropagation;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class EdgeSlideTransition extends VisibilityPropagation {
    private int side = Gravity.BOTTOM;
    private float speedFactor = 3.0F;

    /**
     * START and END are resolved through the view's layout direction, where 1 means right-to-left.
     * The result is the distance along the axis measured from the edge opposite the side, plus the
     * offset across the axis from the epicenter. For BOTTOM with top 0, viewY 400, viewX 300 and
     * epicenterX 500, it returns 400 + 200 = 600. Any other side gives 0, so no delay.
     */
    private int distance(View view, int viewX, int viewY, int epicenterX, int epicenterY, int left, int top, int right, int bottom) {
        int resolvedSide = this.side;
        if (resolvedSide == Gravity.START) {
            int isRtl = ViewCompat.getLayoutDirection(view) == 1 ? 1 : 0;
            if (isRtl != 0) {
                resolvedSide = Gravity.RIGHT;
            } else {
                resolvedSide = Gravity.LEFT;
            }
        } else if (resolvedSide == Gravity.END) {
            int isRtl = ViewCompat.getLayoutDirection(view) == 1 ? 1 : 0;
            if (isRtl != 0) {
                resolvedSide = Gravity.LEFT;
            } else {
                resolvedSide = Gravity.RIGHT;
            }
        }

        if (resolvedSide != Gravity.LEFT) {
            if (resolvedSide != Gravity.RIGHT) {
                if (resolvedSide != Gravity.TOP) {
                    if (resolvedSide != Gravity.BOTTOM) {
                        return 0;
                    }

                    return viewY - top + Math.abs(epicenterX - viewX);
                }

                return bottom - viewY + Math.abs(epicenterX - viewX);
            }

            return viewX - left + Math.abs(epicenterY - viewY);
        } else {
            return right - viewX + Math.abs(epicenterY - viewY);
        }
    }

    private int getSideSize(ViewGroup sceneRoot) {
        int side = this.side;
        // Horizontal sides divide by the root's width and all others by its height, so the
        // fraction is measured along the same axis distance uses.
        return side != Gravity.LEFT && side != Gravity.RIGHT && side != Gravity.START && side != Gravity.END ? sceneRoot.getHeight() : sceneRoot.getWidth();
    }

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            return 0L;
        } else {
            Rect epicenter = transition.getEpicenter();
            TransitionValues positionValues;
            int direction;
            // An appearing view (end values present, start not visible) is placed by its end
            // values and gets a positive delay. A disappearing view uses its start values and a
            // negative factor.
            if (endValues != null && this.getViewVisibility(startValues) != 0) {
                positionValues = endValues;
                direction = 1;
            } else {
                positionValues = startValues;
                direction = -1;
            }

            int viewX = this.getViewX(positionValues);
            int viewY = this.getViewY(positionValues);
            int[] location = new int[2];
            sceneRoot.getLocationOnScreen(location);
            // Root bounds are taken on screen and include the root's current translation.
            int left = location[0] + Math.round(sceneRoot.getTranslationX());
            int top = location[1] + Math.round(sceneRoot.getTranslationY());
            int right = left + sceneRoot.getWidth();
            int bottom = top + sceneRoot.getHeight();
            int epicenterX;
            int epicenterY;
            if (epicenter != null) {
                epicenterX = epicenter.centerX();
                epicenterY = epicenter.centerY();
            } else {
                // Without an epicenter, the centre of the root's bounds is used.
                epicenterX = (left + right) / 2;
                epicenterY = (top + bottom) / 2;
            }

            float fraction = (float) this.distance(sceneRoot, viewX, viewY, epicenterX, epicenterY, left, top, right, bottom) / (float) this.getSideSize(sceneRoot);
            long duration = transition.getDuration();
            long effectiveDuration = duration;
            // A negative duration means none was set, and 300 ms is used instead.
            if (duration < 0L) {
                effectiveDuration = 300L;
            }

            // For duration 300 and fraction 0.5, an appearing view gets 300 / 3 * 0.5 = 50 ms and
            // a disappearing one gets -50. A larger speedFactor shortens every delay.
            return Math.round((float) (effectiveDuration * (long) direction) / this.speedFactor * fraction);
        }
    }

    /**
     * Takes a Gravity constant. Values other than LEFT, RIGHT, TOP, BOTTOM, START and END make
     * every distance 0.
     */
    public void setSide(int side) {
        this.side = side;
    }
}
