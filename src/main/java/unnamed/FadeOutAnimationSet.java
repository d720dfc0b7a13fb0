/*
 * Animation set that fades a view from opaque to fully transparent over 300 ms and keeps it
 * invisible afterwards.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

public class FadeOutAnimationSet extends AnimationSet {

    public FadeOutAnimationSet() {
        super(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        addAnimation(alphaAnimation);

        setFillAfter(true);
    }
}
