/*
 * Builds a member cell in code: the photo on top, then a centred line with the single-line name
 * and a status icon after it. The one-argument setName hides the status icon, and the two-argument
 * one shows it and loads it from the url. Because of this, each rebinding of the cell should go
 * through one of them to set the icon's state. The width setters replace the photo's or the cell's
 * layout params outright.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A member's cell in a member grid: the photo over the name, the name followed by a status icon when it has one.
 */
public class CommonMemberDisplayCellView extends LinearLayout {

    private final PhotoImageView photoView;
    private final PhotoImageView statusView;
    private final TextView nameView;

    public CommonMemberDisplayCellView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        photoView = new PhotoImageView(context);
        addView(photoView);
        LinearLayout nameLine = new LinearLayout(context);
        nameLine.setGravity(Gravity.CENTER_VERTICAL);
        addView(nameLine);
        nameView = new TextView(context);
        nameView.setSingleLine();
        nameLine.addView(nameView);
        statusView = new PhotoImageView(context);
        nameLine.addView(statusView);
    }

    public void setPhotoWidth(int width) {
        // Makes the photo square, width pixels on each side; any margins or weight from earlier
        // params are dropped.
        photoView.setLayoutParams(new LayoutParams(width, width));
    }

    public void setCellWidth(int width) {
        // A width of 0 or less leaves the cell's layout params as they were, so it keeps its
        // current size.
        if (width > 0) {
            setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setTextColor(int color) {
        nameView.setTextColor(color);
    }

    /** The name's size, in pixels. */
    public void setTextSize(int size) {
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setPhotoUrl(String url) {
        photoView.setContact(url);
    }

    public void setName(CharSequence name) {
        nameView.setText(name);
        // Hides the status icon, so a cell last given a status by the two-argument setName does
        // not keep showing it.
        statusView.setVisibility(GONE);
    }

    /** The name followed by the status icon. */
    public void setName(CharSequence name, String statusIconUrl) {
        nameView.setText(name);
        statusView.setVisibility(VISIBLE);
        statusView.setContact(statusIconUrl);
    }
}
