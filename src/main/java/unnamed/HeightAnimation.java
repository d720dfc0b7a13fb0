/*
 * Animates a view's layout height linearly between two values over 300 ms. Each frame writes the
 * new height into the view's layout params and reports it to an optional listener. setRange must
 * be called before the animation starts, since from and to are otherwise zero and the height stays
 * at zero.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 控件高度变化的动画显示
 */
public class HeightAnimation extends Animation {
    private View view;

    private int startHeight = 0;
    private float from;
    private float to;
    private float delta = 0;
    private LayoutParams layoutParams = null;

    private HeightListener listener = null;

    public HeightAnimation(View view, HeightListener listener) {
        this.view = view;
        this.listener = listener;
        setDuration(300);
    }

    public void setRange(float from, float to) {
        this.from = from;
        this.to = to;
        delta = this.to - this.from;
        // The start height is truncated to an int, while delta keeps its fraction.
        startHeight = (int)this.from;
    }


    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 0) {
            // Layout params are fetched on the frame at interpolated time 0 and reused on later
            // frames.
            layoutParams = this.view.getLayoutParams();
        }

        // Linear step: going from 100 to 300, interpolated time 0.5 gives 100 + 200 * 0.5 = 200.
        layoutParams.height =  (int)(startHeight + delta * interpolatedTime);

        if (listener != null) {
            // The listener gets each height before the params are set back on the view.
            listener.onHeightChanged(layoutParams.height);
        }

        view.setLayoutParams(layoutParams);
    }

    public interface HeightListener {
        void onHeightChanged(int height);
    }
}
