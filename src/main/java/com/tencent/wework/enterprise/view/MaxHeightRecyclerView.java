/*
 * A RecyclerView whose height is capped by rewriting the height spec before the normal measure
 * runs.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A list that grows with its rows up to maxHeight (pixels; 0: no limit), then scrolls.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout makes the new limit apply on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A maxHeight of 0 or less leaves the parent's spec untouched.
        if (maxHeight > 0) {
            // With maxHeight 300, a list that wants 200 measures 200, and one that wants 500
            // measures 300.
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
