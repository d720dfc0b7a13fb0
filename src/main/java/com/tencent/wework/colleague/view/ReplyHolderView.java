/*
 * Draws a row with a minimum height and paints its borders over the children once they are drawn;
 * any border change redraws the view.
 */
package com.tencent.wework.colleague.view;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import unnamed.BorderConfigurable;
import unnamed.BorderDrawer;

/** A row of the comment list: the place of a comment not loaded yet, drawn with its borders. */
public class ReplyHolderView extends FrameLayout implements BorderConfigurable {

    private final BorderDrawer borderDrawer;

    public ReplyHolderView(Context context) {
        super(context);
        borderDrawer = new BorderDrawer(context);
        setWillNotDraw(false);
        // The minimum height is 56 dp in pixels, truncated: density 2.0 gives 112 px, density 1.5
        // gives 84.
        setMinimumHeight((int) (56 * getResources().getDisplayMetrics().density));
    }

    @Override
    public void setDefaultBorder(int leftOffset, int rightOffset) {
        borderDrawer.setDefaultBorder(leftOffset, rightOffset);
        invalidate();
    }

    @Override
    public void setBorderConfig(int leftOffset, int rightOffset, int topOffset, int bottomOffset, boolean drawTop,
            boolean drawBottom) {
        borderDrawer.setBorderConfig(leftOffset, rightOffset, topOffset, bottomOffset, drawTop, drawBottom);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Borders are drawn after the children, so they sit on top of them.
        super.dispatchDraw(canvas);
        borderDrawer.drawBorders(canvas, getWidth(), getHeight());
    }
}
