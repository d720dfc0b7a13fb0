/*
 * Contract for a view that reports its corner radius and clip state, accepts shadow padding and
 * takes a background drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ShadowRadiusView {

        public abstract float getRadius();

        public abstract boolean isClipEnabled();

        public abstract void setShadowPadding(int left, int top, int right, int bottom);

        public abstract void setBackgroundDrawable(Drawable d);
    }
