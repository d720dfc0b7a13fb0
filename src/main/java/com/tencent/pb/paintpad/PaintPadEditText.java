package com.tencent.pb.paintpad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The paint pad's text editor: the text is drawn over an outline in the stroke colour, a fifth of
 * the text size wide, as a text element draws itself.
 */
public class PaintPadEditText extends EditText {
    private int strokeColor;

    public PaintPadEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            TextPaint paint = getPaint();
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // The outline is a fifth of the text size wide: at 40 px text it is 8 px, 4 px on each
            // side of the glyph edge.
            paint.setStrokeWidth(getTextSize() / 5);
            canvas.save();
            // The layout draws from the text area's origin, so the canvas is moved past the
            // compound padding, as TextView does before its own layout drawing.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            // super.onDraw draws the text with this same paint, so the style must go back to FILL
            // or the text would come out as a second outline.
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
