package unnamed;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * An image span that is sized to the text size (see ConfigurableTextViewHelper).
 */
public class TextSizeDrawableSpan extends DynamicDrawableSpan {

    private final Drawable drawable;

    public TextSizeDrawableSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * The drawable's bounds set the span's measured size, so they must be set before layout.
     */
    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
