/*
 * A text view that shows the current sort order and, once setNeedSortByTime(true) has enabled it,
 * toggles that order between 0 and 1 on each click. setSortType only updates the label and does
 * not call the listener, so only taps notify.
 */
package com.tencent.wework.contact.groupchatselect.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import unnamed.R;

/**
 * The sort switch above a member list: by name (0) or, where the list allows it, by time (1). A
 * tap switches the order and tells the listener.
 */
public class SortSpinView extends TextView implements View.OnClickListener {

    public interface SortListener {
        void onSortTypeChanged(int sortType);
    }

    private int sortType;
    /**
     * This is false by default, so a new view ignores taps until it is enabled.
     */
    private boolean needSortByTime;
    private SortListener sortListener;

    public SortSpinView(Context context) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setOnClickListener(this);
        setSortType(0);
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
        // Any value other than 1 shows the by-name label.
        setText(sortType == 1 ? R.string.sort_spin_by_time : R.string.sort_spin_by_name);
    }

    public void setNeedSortByTime(boolean needSortByTime) {
        this.needSortByTime = needSortByTime;
        setEnabled(needSortByTime);
    }

    public void setSortListener(SortListener listener) {
        sortListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The check is made here as well as through setEnabled, so a click that reaches this
        // listener on a disabled view changes nothing.
        if (!needSortByTime) {
            return;
        }
        setSortType(sortType == 1 ? 0 : 1);
        if (sortListener != null) {
            sortListener.onSortTypeChanged(sortType);
        }
    }
}
