/*
 * Builds a slide-and-fade animation: a horizontal move in absolute pixels and an alpha change run
 * together in one decelerating set for the given number of milliseconds.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    public static AnimationSet createAnimationSet(float fromXDelta, float toXDelta, float fromAlpha, float toAlpha, int duration) {
        TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE, fromXDelta,
                Animation.ABSOLUTE, toXDelta, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
        // Passing true makes the set's decelerating interpolator apply to both children, so the
        // move and the fade ease out together. setFillEnabled makes the set's fillBefore value
        // take effect.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(alpha);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(duration);
        set.setFillEnabled(true);
        return set;
    }

}
