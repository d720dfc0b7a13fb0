/*
 * Extends the contact row with a text button and a "›" arrow, added to the end of the parent's
 * body after the texts column. Clicks on the button go to one listener. The listener reads
 * position and viewType at the moment of the click, so a reused row needs setPosition and
 * setViewType on each bind, or it reports the row it showed before. The header and divider methods
 * here work through the parent's header view and bottom divider.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import unnamed.ItemMoveListener;

/**
 * A contact row with a text button at its end (and an arrow after it): a click on the button tells the listener
 * the row's position and view type.
 */
public class CommonListItemButtonView extends CommonListItemView {

    private final TextView rightTextView;
    private final TextView arrowView;
    /**
     * While null, a click on the button does nothing.
     */
    private ItemMoveListener buttonListener;
    private int position;
    private int viewType;

    public CommonListItemButtonView(Context context) {
        super(context);
        rightTextView = new TextView(context);
        rightTextView.setVisibility(GONE);
        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read now, not when the handler is made, so later setPosition
                // calls take effect.
                if (buttonListener != null) {
                    buttonListener.onItemMove(CommonListItemButtonView.this, position, viewType);
                }
            }
        });
        // The texts column before this button has weight 1, which pushes the button and arrow to
        // the row's end.
        getBody().addView(rightTextView);
        arrowView = new TextView(context);
        // No visibility is set, so the arrow shows until setAccessoryVisible(false).
        arrowView.setText("\u203a");
        arrowView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()), 0, 0, 0);
        getBody().addView(arrowView);
    }

    public void setOnListItemButtonClickListener(ItemMoveListener listener) {
        this.buttonListener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setViewType(int viewType) {
        // Also stores the type in the parent, so getViewType and the click callback give the same
        // value.
        super.setViewType(viewType);
        this.viewType = viewType;
    }

    /** The button's text; empty text hides the button. */
    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** 1: the button in the accent colour (blue); else grey. */
    public void setRightTextColorType(int type) {
        rightTextView.setTextColor(type == 1 ? Color.rgb(0x1F, 0x6F, 0xD8) : Color.GRAY);
    }

    public void setAccessoryVisible(boolean visible) {
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightArrowVisible(boolean visible) {
        setAccessoryVisible(visible);
    }

    public void setHeaderText(CharSequence text) {
        setHeaderText(text == null ? null : text.toString());
    }

    public void setShowHeader(boolean show) {
        // Sets visibility directly, so unlike the parent's setHeaderText it can show a header with
        // empty text.
        getHeaderView().setVisibility(show ? VISIBLE : GONE);
    }

    public void setHeaderTextColor(int color) {
        getHeaderView().setTextColor(color);
    }

    public void setHeaderTextSize(int unit, float size) {
        getHeaderView().setTextSize(unit, size);
    }

    /** The space above the header, in dp. */
    public void setHeaderTopPadding(float dp) {
        TextView header = getHeaderView();
        // Keeps the other three paddings; only the top is replaced, in pixels converted from dp.
        header.setPadding(header.getPaddingLeft(), dpToPx(dp), header.getPaddingRight(), header.getPaddingBottom());
    }

    /** The space under the header, in dp. */
    public void setHeaderBottomPadding(float dp) {
        TextView header = getHeaderView();
        header.setPadding(header.getPaddingLeft(), header.getPaddingTop(), header.getPaddingRight(), dpToPx(dp));
    }

    public void setDividerVisible(boolean visible) {
        // Here "divider" is the parent's bottom divider.
        setBottomDividerVisible(visible);
    }

    private int dpToPx(float dp) {
        // Drops the fraction; for example, 8 dp at density 1.5 gives 12 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
