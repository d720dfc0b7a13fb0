/*
 * Delays each view's visibility transition in proportion to its distance from a centre point, so
 * the transition spreads outward from that point like a circle. The centre is the transition's
 * epicenter, or the scene root's on-screen centre if there is none. The distance is divided by the
 * scene's diagonal, then scaled by the transition duration and the distance factor.
 */
package unnamed;

import android.graphics.Rect;
import android.support.transition.Transition;
import android.support.transition.TransitionValues;
import android.support.transition.VisibilityPropagation;
import android.view.View;
import android.view.ViewGroup;

public class CirclePropagation extends VisibilityPropagation {
    /**
     * Divisor on the delay: at 3, a view one full diagonal away starts a third of the duration
     * late.
     */
    private float distanceFactor = 3.f;

    private static float distance(float x1, float y1, float x2, float y2) {
        float x = x2 - x1;
        float y = y2 - y1;
        return (float) Math.sqrt((x * x) + (y * y));
    }

    @Override
    public long getStartDelay(android.view.ViewGroup sceneR
            , Transition transition, TransitionValues startValues, TransitionValues endValues) {
        // Neither state was captured, so there is no position to measure from.
        if (startValues == null && endValues == null) {
            return 0;
        }

        int direction = 1;
        TransitionValues values = endValues;
        // Views without end values, or visible at the start, are measured from their start state
        // and get a negative delay.
        if (endValues == null || getViewVisibility(startValues) == View.VISIBLE) {
            direction = -1;
            values = startValues;
        }
        int viewX = getViewX(values);
        int viewY = getViewY(values);
        Rect epicenter = transition.getEpicenter();
        int x, y;
        if (epicenter != null) {
            x = epicenter.centerX();
            y = epicenter.centerY();
        } else {
            // No epicenter is set, so this uses the scene root's centre in screen coordinates,
            // including its translation.
            int[] loc = new int[2];
            sceneR.getLocationOnScreen(loc);
            x = Math.round(loc[0] + sceneR.getWidth() / 2 + sceneR.getTranslationX());
            y = Math.round(loc[1] + sceneR.getHeight() / 2 + sceneR.getTranslationY());
        }

        float distance = distance(viewX, viewY, x, y);
        // The scene diagonal turns the distance into a fraction, about 0 to 1 for views inside the
        // scene.
        float maxDistance = distance(0, 0, sceneR.getWidth(), sceneR.getHeight());
        float distanceFraction = distance / maxDistance;

        long duration = transition.getDuration();
        // A negative duration means none was set; 300 ms is used instead.
        if (duration < 0) {
            duration = 300;
        }
        // Example: duration 300, direction 1, factor 3 and fraction 0.5 give 300 / 3 × 0.5 = 50
        // ms.
        return Math.round(duration * direction / distanceFactor * distanceFraction);
    }
}
