package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that draws divider lines along its edges: the widths given for the left, top, right and bottom
 * edges (pixels, 0 for none), the bottom one starting after its padding.
 */
public class BaseLinearLayout extends LinearLayout {

    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    private final Paint paint = new Paint();
    private int left, top, right, bottom, bottomPadding;

    public BaseLinearLayout(Context context) {
        this(context, null);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(DIVIDER_COLOR);
        setWillNotDraw(false);
    }

    /**
     * Widths are in pixels, and 0 draws no line on that edge.
     */
    public void setDivider(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        invalidate();
    }

    public void setBottomDividerPadding(int padding) {
        bottomPadding = padding;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The lines are drawn after the children so they lie on top of them.
        super.dispatchDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Each line is a strip of its width along the edge. Where two strips meet, they overlap in
        // the corner.
        canvas.drawRect(0, 0, left, height, paint);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(width - right, 0, width, height, paint);
        // Only the bottom line is inset. With a width of 100 and a padding of 16, it covers x from
        // 16 to 100.
        canvas.drawRect(bottomPadding, height - bottom, width, height, paint);
    }
}
