package com.tencent.wework.contact.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

/**
 * A row of a contact list: an optional check box, a photo, the main info and the detail info
 * below it, over a bottom divider. Built in code.
 */
public class CommonListItemView extends LinearLayout {
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;
    private static final int PHOTO_DP = 40;

    private final CheckBox checkBox;
    private final PhotoImageView photoView;
    private final TextView mainInfoView;
    private final TextView detailInfoView;
    private final View bottomDivider;
    private final float density;

    public CommonListItemView(Context context) {
        this(context, null, false);
    }

    public CommonListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    /** @param checkable whether the row has a check box */
    public CommonListItemView(Context context, AttributeSet attrs, boolean checkable) {
        super(context, attrs);
        setOrientation(VERTICAL);
        density = context.getResources().getDisplayMetrics().density;
        int padding = dp(16);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(HORIZONTAL);
        body.setGravity(Gravity.CENTER_VERTICAL);
        body.setPadding(padding, dp(8), padding, dp(8));
        checkBox = new CheckBox(context);
        checkBox.setVisibility(checkable ? VISIBLE : GONE);
        body.addView(checkBox);
        photoView = new PhotoImageView(context);
        body.addView(photoView, new LayoutParams(dp(PHOTO_DP), dp(PHOTO_DP)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding / 2, 0, 0, 0);
        mainInfoView = new TextView(context);
        mainInfoView.setSingleLine(true);
        mainInfoView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(mainInfoView);
        detailInfoView = new TextView(context);
        detailInfoView.setSingleLine(true);
        detailInfoView.setEllipsize(TextUtils.TruncateAt.END);
        detailInfoView.setVisibility(GONE);
        texts.addView(detailInfoView);
        body.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        bottomDivider = new View(context);
        bottomDivider.setBackgroundColor(DIVIDER_COLOR);
        addView(bottomDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    private int dp(int value) {
        return (int) (value * density);
    }

    /** The line under the main info; empty text hides it. */
    public void setDetailInfo(CharSequence text) {
        detailInfoView.setText(text);
        detailInfoView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** The main info's width in pixels. */
    public void setMainInfoWidth(int width) {
        mainInfoView.setWidth(width);
    }

    /** Whether the check box can be used. */
    public void setItemCheckEnable(boolean enable) {
        checkBox.setEnabled(enable);
    }

    public void setBottomDividerVisible(boolean visible) {
        bottomDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * A short divider starts under the row's text, past the photo and, in select mode, past the
     * check box; otherwise it spans the row.
     */
    public void setBodyDividerShortStyleEnabled(boolean shortStyle, boolean selectMode) {
        int margin = 0;
        if (shortStyle) {
            margin = dp(16) + dp(PHOTO_DP) + dp(8);
            if (selectMode) {
                checkBox.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                margin += checkBox.getMeasuredWidth();
            }
        }
        LayoutParams params = (LayoutParams) bottomDivider.getLayoutParams();
        params.leftMargin = margin;
        bottomDivider.setLayoutParams(params);
    }
}
