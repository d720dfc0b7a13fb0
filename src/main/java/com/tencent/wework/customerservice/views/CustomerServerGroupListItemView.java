/*
 * Builds a service group's row entirely in code as a vertical stack: top divider, content row,
 * child-guide area, bottom divider. The content row holds a weighted column of texts (the title
 * line with its check mark, the description, the sub-description) and an icon at the right. The
 * setters only change text and visibility: empty texts and a zero icon hide their views, so a row
 * shows just the parts it is given.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppContext2;

/**
 * A service group's row: the title (with an admin-check mark), its description and sub-description, an icon at
 * the right, a note with a guide to the group's children below, and dividers above and below.
 */
public class CustomerServerGroupListItemView extends LinearLayout {

    private final View topDivider;
    private final LinearLayout contentWrap;
    private final TextView titleView;
    private final TextView adminVerifyView;
    private final TextView descriptionView;
    private final TextView subDescriptionView;
    private final ImageView rightIconView;
    private final LinearLayout childGuideWrap;
    private final TextView childGuideView;
    private final View bottomDivider;

    public CustomerServerGroupListItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // divider() adds the view as soon as it is made, so the order of the constructor's calls
        // fixes the stack: the top divider first, the bottom divider last, below the guide.
        topDivider = divider(context);
        contentWrap = new LinearLayout(context);
        contentWrap.setPadding(AppContext2.dip2px(16), AppContext2.dip2px(12), AppContext2.dip2px(16), AppContext2.dip2px(12));
        addView(contentWrap);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // A width of 0 with weight 1 lets the texts take all the width the icon leaves.
        contentWrap.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LinearLayout titleLine = new LinearLayout(context);
        texts.addView(titleLine);
        titleView = new TextView(context);
        titleLine.addView(titleView);
        adminVerifyView = new TextView(context);
        // The mark is fixed text and is shown until setAdminVerifyVisible(false) is called.
        adminVerifyView.setText("\u2713");
        titleLine.addView(adminVerifyView);
        descriptionView = new TextView(context);
        texts.addView(descriptionView);
        subDescriptionView = new TextView(context);
        texts.addView(subDescriptionView);
        rightIconView = new ImageView(context);
        contentWrap.addView(rightIconView);
        childGuideWrap = new LinearLayout(context);
        childGuideWrap.setPadding(AppContext2.dip2px(16), 0, AppContext2.dip2px(16), AppContext2.dip2px(8));
        addView(childGuideWrap);
        childGuideView = new TextView(context);
        childGuideWrap.addView(childGuideView);
        bottomDivider = divider(context);
    }

    private View divider(Context context) {
        View view = new View(context);
        view.setBackgroundColor(0xFFE5E5E5);
        // Full width and 1 pixel high; the view is returned so that its visibility and margin can
        // be changed later.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        // TextUtils.isEmpty treats null as empty, so a null or empty text hides its line rather
        // than leaving a blank gap.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        // A color of 0 keeps the current color, so a fully transparent color cannot be set through
        // this method.
        if (color != 0) {
            titleView.setTextColor(color);
        }
    }

    public void setAdminVerifyVisible(boolean visible) {
        adminVerifyView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDescription(CharSequence description) {
        setText(descriptionView, description);
    }

    public void setSubDescription(CharSequence subDescription) {
        setText(subDescriptionView, subDescription);
    }

    /** The icon at the right; none for 0. */
    public void setRightIconView(int resId) {
        // Hiding for 0 leaves the old image in place; it is replaced only when a non-zero id comes
        // in.
        rightIconView.setVisibility(resId == 0 ? GONE : VISIBLE);
        if (resId != 0) {
            rightIconView.setImageResource(resId);
        }
    }

    /** The note below the row; no guide for empty text. */
    public void setBottomChildGuideDesc(CharSequence desc) {
        childGuideView.setText(desc);
        // The text is set even when empty; the whole padded area is hidden, not just the text.
        childGuideWrap.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
    }

    public void setTopDividerVisible(boolean visible) {
        topDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBottomDividerVisible(boolean visible) {
        bottomDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /** 1 a divider across the whole row, 0 one under the texts. */
    public void setBottomDividerType(int type) {
        ((LayoutParams) bottomDivider.getLayoutParams()).leftMargin = type == 1 ? 0 : AppContext2.dip2px(16);
    }

    public View getContentWrap() {
        return contentWrap;
    }

    public View getBottomChildGuideWrap() {
        return childGuideWrap;
    }
}
