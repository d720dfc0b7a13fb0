/*
 * Animation set that fades a view from fully transparent to opaque over 300 ms and keeps the final
 * state after it ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

public class FadeInAnimationSet extends AnimationSet {

    public FadeInAnimationSet() {
        super(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        addAnimation(alphaAnimation);

        setFillAfter(true);
    }
}
