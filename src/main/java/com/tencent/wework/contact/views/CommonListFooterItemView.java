/*
 * Builds the footer row in code inside a RelativeLayout. The constructor adds three one-pixel
 * lines, the indicator, the text and a spinner, and the public methods after it only change those
 * fixed children: their visibility, text or image. The text is placed right of the indicator by
 * the indicator's generated id, so the indicator must get its id before the text's rules are set.
 * Only the top line and the indicator show at first; the spinner and both bottom lines start
 * hidden.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The "more" row at the end of a list section: an indicator, its text and a loading spinner, between a top
 * divider, an inner divider (under the text) and a bottom line.
 */
public class CommonListFooterItemView extends RelativeLayout {

    private final View topDivider;
    private final ImageView indicatorView;
    private final TextView mMoreTextTv;
    private final ProgressBar loadingView;
    private final View divider;
    private final View bottomLine;

    public CommonListFooterItemView(Context context) {
        super(context);
        int padding = dp(16);
        topDivider = addDivider(context, ALIGN_PARENT_TOP, 0);
        indicatorView = new ImageView(context);
        // The text's RIGHT_OF rule names this id, so it has to be set before textParams are built.
        indicatorView.setId(View.generateViewId());
        LayoutParams indicatorParams = new LayoutParams(dp(20), dp(20));
        indicatorParams.addRule(CENTER_VERTICAL);
        indicatorParams.leftMargin = padding;
        addView(indicatorView, indicatorParams);
        mMoreTextTv = new TextView(context);
        mMoreTextTv.setTextColor(Color.rgb(0x1F, 0x6F, 0xD8));
        mMoreTextTv.setPadding(0, dp(12), 0, dp(12));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RIGHT_OF, indicatorView.getId());
        textParams.addRule(CENTER_VERTICAL);
        textParams.leftMargin = dp(6);
        addView(mMoreTextTv, textParams);
        loadingView = new ProgressBar(context);
        // Hidden until setLoadingVisible(true).
        loadingView.setVisibility(GONE);
        LayoutParams loadingParams = new LayoutParams(dp(20), dp(20));
        loadingParams.addRule(ALIGN_PARENT_RIGHT);
        loadingParams.addRule(CENTER_VERTICAL);
        loadingParams.rightMargin = padding;
        addView(loadingView, loadingParams);
        // The inset divider and the full-width line are both pinned to the parent's bottom, so
        // they overlap. When both show, the full line is added later and draws over the inset one.
        divider = addDivider(context, ALIGN_PARENT_BOTTOM, padding);
        divider.setVisibility(GONE);
        bottomLine = addDivider(context, ALIGN_PARENT_BOTTOM, 0);
        bottomLine.setVisibility(GONE);
    }

    /**
     * Adds a grey line one pixel high across the width, pinned by the given RelativeLayout verb,
     * with its start moved in by leftMargin. It returns the line so the caller can keep it and
     * toggle it.
     */
    private View addDivider(Context context, int verb, int leftMargin) {
        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        params.addRule(verb);
        params.leftMargin = leftMargin;
        addView(line, params);
        return line;
    }

    /**
     * Converts dp to pixels with the screen's density and drops the fraction; for example, 20 dp
     * at density 2.625 is 52.5, which becomes 52 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setMoreText(CharSequence text) {
        mMoreTextTv.setText(text);
    }

    public TextView getmMoreTextTv() {
        return mMoreTextTv;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorDrawable(int resId) {
        indicatorView.setImageResource(resId);
    }

    public void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The divider under the text, set in from the left. */
    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The full-width line at the bottom. */
    public void setBottomDividerVisible(boolean visible) {
        bottomLine.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Toggles the same full-width line as setBottomDividerVisible, not the inset divider.
     */
    public void setBottomLineVisible(boolean visible) {
        setBottomDividerVisible(visible);
    }

    /**
     * The bottom flag drives only the full-width line; the inset divider keeps whatever
     * setDividerVisible last set.
     */
    public void setDividers(boolean top, boolean bottom) {
        topDivider.setVisibility(top ? VISIBLE : GONE);
        setBottomDividerVisible(bottom);
    }
}
