/*
 * Widens a centered image span by fixed pixel margins. The reported width adds both margins to the
 * image's, and drawing shifts the image right by the left margin, so the right margin is left as
 * empty space after it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/** A centered image span with room to its left and right (in pixels). */
public class MarginCenteredImageSpan extends CenteredImageSpan {

    private final int leftMargin;
    private final int rightMargin;

    public MarginCenteredImageSpan(Drawable drawable, int vAlign, int leftMargin, int rightMargin) {
        super(drawable, vAlign);
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: an image 40 px wide with margins 4 and 6 reports 50 px, and draws starting 4 px
        // past x.
        return leftMargin + super.getSize(paint, text, start, end, fm) + rightMargin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        super.draw(canvas, text, start, end, x + leftMargin, top, y, bottom, paint);
    }
}
