/*
 * ImageSpan that centers its drawable vertically in the line: getSize stretches the line metrics
 * around the drawable, and draw moves it to the middle of the line box.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable, int vAlign) {
        super(drawable, vAlign);
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm
    ) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Uses integer math: a 40 px drawable with a 20 px font gives ascent -(20 + 5) = -25
            // and descent 20 - 5 = 15.
            fm.ascent = (int) (-(drHeight / 2 + (fontHeight / 4)));
            fm.top = fm.ascent;
            fm.bottom = fm.descent = (int) (drHeight / 2 - (fontHeight / 4));
        }
        // The span's width is the right edge of the drawable bounds.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint
    ) {
        Drawable d = getDrawable();
        canvas.save();
        // E.g. top 0, bottom 60 and drawable bottom 40 give a 10 px shift down from top.
        int transY = ((bottom - top) - d.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
