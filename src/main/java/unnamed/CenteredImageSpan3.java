/*
 * Draws an image span with its drawable centred on the midpoint between the font's ascent and
 * descent around the baseline, not resting on the baseline.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan3 extends ImageSpan {

    public CenteredImageSpan3(Drawable b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt pFontMetricsInt = paint.getFontMetricsInt();
        // Midpoint of ascent and descent around baseline y, minus half the drawable height; e.g.
        // y=100, ascent=-40, descent=10 gives 85, and a bottom of 30 gives 70.
        int transY = ((y + pFontMetricsInt.descent + y + pFontMetricsInt.ascent) / 2) - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
