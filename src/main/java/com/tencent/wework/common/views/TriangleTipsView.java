/*
 * Draws a dark rounded-off tip bubble as a rectangle plus a triangle on the chosen side, drawing
 * both itself in onDraw behind its children. The padding follows the triangle side, so child
 * content stays inside the rectangle and clear of the triangle.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A dark tip bubble with a small triangle on one side (setTriangleGravity: 1 left, 2 top, 3 right, 4 bottom) that
 * points at what the tip is about.
 */
public class TriangleTipsView extends FrameLayout {

    private static final int BUBBLE_COLOR = 0xE6333333;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int triangleSize;
    private int triangleGravity;

    public TriangleTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(BUBBLE_COLOR);
        // The triangle's half-base and depth in pixels: 6 dp, so 12 px at density 2.
        triangleSize = (int) (6 * context.getResources().getDisplayMetrics().density);
        // FrameLayout skips onDraw by default; without this the bubble would never be painted.
        setWillNotDraw(false);
        // The triangle starts on the bottom side.
        setTriangleGravity(4);
    }

    public void setTriangleGravity(int gravity) {
        triangleGravity = gravity;
        // Padding is 2t at the sides and t at top and bottom, plus t on the triangle's side; with
        // t = 12 and gravity 4 that gives 24, 12, 24, 24.
        int pad = triangleSize * 2;
        setPadding(pad + (gravity == 1 ? triangleSize : 0), pad / 2 + (gravity == 2 ? triangleSize : 0),
                pad + (gravity == 3 ? triangleSize : 0), pad / 2 + (gravity == 4 ? triangleSize : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int t = triangleSize;
        // The rectangle gives up a strip t deep on the triangle's side, which the triangle then
        // fills.
        float left = triangleGravity == 1 ? t : 0, top = triangleGravity == 2 ? t : 0;
        float right = getWidth() - (triangleGravity == 3 ? t : 0), bottom = getHeight() - (triangleGravity == 4 ? t : 0);
        canvas.drawRect(left, top, right, bottom, paint);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        Path triangle = new Path();
        if (triangleGravity == 1 || triangleGravity == 3) {
            // The triangle's base lies on the rectangle's edge, 2t long and centred on the side,
            // and its tip reaches the view's own edge.
            float edge = triangleGravity == 1 ? left : right, tip = triangleGravity == 1 ? 0 : getWidth();
            triangle.moveTo(edge, cy - t);
            triangle.lineTo(tip, cy);
            triangle.lineTo(edge, cy + t);
        } else {
            float edge = triangleGravity == 2 ? top : bottom, tip = triangleGravity == 2 ? 0 : getHeight();
            triangle.moveTo(cx - t, edge);
            triangle.lineTo(cx, tip);
            triangle.lineTo(cx + t, edge);
        }
        triangle.close();
        canvas.drawPath(triangle, paint);
        super.onDraw(canvas);
    }
}
