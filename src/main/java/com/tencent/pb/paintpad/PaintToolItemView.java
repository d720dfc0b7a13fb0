/*
 * The constructor reads the attributes once into the public fields, taking PaintFactory's current
 * style and colours and the SMALL preset when an attribute is missing. onDraw then uses an image
 * when one is set and otherwise draws from those fields inside a centred square.
 */
package com.tencent.pb.paintpad;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.pb.paintpad.config.Config;

import unnamed.PaintFactory;
import unnamed.R;

/**
 * One item of the paint pad's toolbar, panels and popup. Its layout attributes give the tool code
 * (2, 3, 4, 7 a shape, 15 a colour, 16 a size), the shape style, the colours and the size preset.
 * With no image it draws what it picks: the shape, a colour disc, or a dot as wide as the line.
 */
public class PaintToolItemView extends ImageView {
    public int type;
    public int style;
    public int color;
    public int fillColor;
    public float borderWidth;
    public float textSize;
    public float secondaryWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public PaintToolItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PaintToolItemView);
        type = a.getInt(R.styleable.PaintToolItemView_toolType, 0);
        style = a.getInt(R.styleable.PaintToolItemView_toolStyle, PaintFactory.style);
        color = a.getColor(R.styleable.PaintToolItemView_toolColor, PaintFactory.color);
        fillColor = a.getColor(R.styleable.PaintToolItemView_toolFillColor, PaintFactory.fillColor);
        // toolSize is an index into Config.values(), so it must be 0 to 4: 3 gives BIG, with
        // border 8, text 36 and secondary 32.
        Config size = Config.values()[a.getInt(R.styleable.PaintToolItemView_toolSize, Config.SMALL.ordinal())];
        borderWidth = size.borderWidth;
        textSize = size.textSize;
        secondaryWidth = size.secondaryWidth;
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() != null) {
            super.onDraw(canvas);
            return;
        }
        // The square's half-side is a third of the shorter side: a 120x90 view gets r = 30 and the
        // box 30..90 by 15..75.
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 3;
        box.set(w / 2 - r, h / 2 - r, w / 2 + r, h / 2 + r);
        // A selected shape shows in the control-point blue; a colour item resets to its own colour
        // below and marks selection by size instead.
        paint.setColor(isSelected() ? 0xff3d8bff : color);
        // Style 1 fills; any other value outlines.
        paint.setStyle(style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        switch (type) {
            case 2:
                canvas.drawLine(box.left, box.bottom, box.right, box.top, paint);
                break;
            case 3:
                canvas.drawRect(box, paint);
                break;
            case 4:
                canvas.drawRoundRect(box, r / 3, r / 3, paint);
                break;
            case 7:
                canvas.drawOval(box, paint);
                break;
            case 15:
                paint.setColor(color);
                paint.setStyle(Paint.Style.FILL);
                // Selected colour discs use the full r, others 0.7 r, which is 21 when r is 30.
                canvas.drawCircle(w / 2, h / 2, isSelected() ? r : r * 0.7f, paint);
                break;
            default:
                paint.setStyle(Paint.Style.FILL);
                // Size items and any other code draw a dot of radius 1.5 times the line width, 6
                // for SMALL's width of 4.
                canvas.drawCircle(w / 2, h / 2, borderWidth * 1.5f, paint);
                break;
        }
    }
}
