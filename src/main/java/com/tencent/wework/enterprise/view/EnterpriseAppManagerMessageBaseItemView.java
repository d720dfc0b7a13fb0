/*
 * Stacks a title TextView over a description TextView, and setData fills both from an
 * AppMessageItem. The view type is only stored, so that the ViewTypeAware interface can report
 * back whatever was set.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppMessageItem;
import unnamed.ViewTypeAware;

/**
 * An app message's row: its title over its text. The kinds of message have their own rows.
 */
public class EnterpriseAppManagerMessageBaseItemView extends LinearLayout implements ViewTypeAware {

    private final TextView titleView;
    private final TextView descriptionView;
    /**
     * It is stored as given and returned unchanged by getViewType; nothing else in this class
     * reads it.
     */
    private int viewType;

    public EnterpriseAppManagerMessageBaseItemView(Context context) {
        super(context);
        // A vertical orientation, with the title added first, places the title above the
        // description.
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        descriptionView = new TextView(context);
        addView(descriptionView);
    }

    @Override
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public void setData(AppMessageItem item) {
        titleView.setText(item.getTitle());
        descriptionView.setText(item.getDescription());
    }
}
