/*
 * Alpha pulse that fades 0 to 1 over 750 ms and then reverses, with two repeats giving three
 * passes (in, out, in) that end opaque after 2250 ms.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

public class PulseAlphaAnimation extends AlphaAnimation {
    public PulseAlphaAnimation() {
        super(0, 1);
        setDuration(750);
        setRepeatMode(AlphaAnimation.REVERSE);
        setRepeatCount(2);
    }
}
