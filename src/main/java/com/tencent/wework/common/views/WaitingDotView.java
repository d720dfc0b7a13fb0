/*
 * Animates three dots by moving a lit index, which a self-reposting runnable advances while the
 * view is attached to a window. The dot size sets both the measured size and the dot geometry.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three dots in a row, lit one after the other while the view is shown, for a wait.
 */
public class WaitingDotView extends View {
    private static final int DOTS = 3;
    private static final long STEP_MS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotSize = 12;
    private int lit;

    /**
     * Advances the lit dot 0, 1, 2, 0 and reposts itself, so one post keeps the loop going until
     * it is removed.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            lit = (lit + 1) % DOTS;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public WaitingDotView(Context context) {
        super(context);
    }

    public WaitingDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: three dots with one-dot gaps take five dot widths, 60 by
        // 12 px at the default size.
        setMeasuredDimension(dotSize * (2 * DOTS - 1), dotSize);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting here and stopping on detach keeps a detached view from reposting itself
        // forever.
        postDelayed(step, STEP_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = dotSize / 2f;
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i == lit ? Color.WHITE : Color.GRAY);
            // Centres fall every two dot sizes: 6, 30 and 54 px for size 12.
            canvas.drawCircle(radius + i * 2 * dotSize, radius, radius, paint);
        }
    }
}
