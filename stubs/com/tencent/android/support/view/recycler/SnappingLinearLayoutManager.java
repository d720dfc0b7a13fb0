package com.tencent.android.support.view.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for the support library's snapping layout manager: a LinearLayoutManager whose smooth
 * scroll stops with the target row at the top (snap preference below 0), at the bottom (above 0)
 * or wherever it first becomes fully visible (0).
 */
public class SnappingLinearLayoutManager extends LinearLayoutManager {

    private int snapPreference;

    public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setSnapPreference(int snapPreference) {
        this.snapPreference = snapPreference;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return snapPreference < 0 ? SNAP_TO_START : snapPreference > 0 ? SNAP_TO_END : SNAP_TO_ANY;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
