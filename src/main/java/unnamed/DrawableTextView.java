/*
 * Interface for a text view that sets text with a buffer type, sizes its spans, gets or sets its
 * four side drawables and reports its scale values.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public interface DrawableTextView {
    void setTextWithBufferType(CharSequence text, TextView.BufferType type);
    CharSequence getText();
    void setSpanSize(int size, float delta);
    void setDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom);
    Drawable[] getDrawables();
    float getDrawableSpanScalRate();
    float getBaseTextSize();
}
