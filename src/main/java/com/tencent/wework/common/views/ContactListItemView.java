package com.tencent.wework.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.customerservice.views.TextViewsAutoNewLineGroup;

import java.util.List;

import unnamed.AppContext2;
import unnamed.ItemMoveListener;
import unnamed.ViewTypeAware;

/**
 * A contact's row in a list: a section header above; a check box, the photo, the title (with a coloured suffix),
 * the subtitle and the tags in the middle; a text and an indicator at the right; a divider below.
 */
public class ContactListItemView extends LinearLayout implements ViewTypeAware {

    private final TextView headerView;
    private final LinearLayout rowView;
    private final CheckBox checkBox;
    private final PhotoImageView photoView;
    private final TextView titleView;
    private final TextView subTitleView;
    private final TextViewsAutoNewLineGroup tagView;
    private final TextView rightDescView;
    private final ImageView indicatorView;
    private final View dividerView;
    private int viewType;
    /**
     * Set by setPosition; read only when the indicator is tapped. It is 0 until set.
     */
    private int position;

    public ContactListItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        headerView = new TextView(context);
        headerView.setPadding(AppContext2.dip2px(16), AppContext2.dip2px(4), 0, AppContext2.dip2px(4));
        addView(headerView);
        rowView = new LinearLayout(context);
        rowView.setGravity(Gravity.CENTER_VERTICAL);
        rowView.setPadding(AppContext2.dip2px(16), AppContext2.dip2px(8), AppContext2.dip2px(16), AppContext2.dip2px(8));
        addView(rowView);
        checkBox = new CheckBox(context);
        // Not clickable, so taps reach the row; only setChecked changes the box.
        checkBox.setClickable(false);
        checkBox.setVisibility(GONE);
        rowView.addView(checkBox);
        photoView = new PhotoImageView(context);
        // The photo is a 40 dp square.
        rowView.addView(photoView, new LayoutParams(AppContext2.dip2px(40), AppContext2.dip2px(40)));
        LinearLayout textsView = new LinearLayout(context);
        textsView.setOrientation(VERTICAL);
        textsView.setPadding(AppContext2.dip2px(12), 0, 0, 0);
        // The texts take the width left over, which keeps the right text and the indicator at the
        // row's end.
        rowView.addView(textsView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleView = new TextView(context);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        textsView.addView(titleView);
        subTitleView = new TextView(context);
        subTitleView.setSingleLine();
        subTitleView.setEllipsize(TextUtils.TruncateAt.END);
        textsView.addView(subTitleView);
        tagView = new TextViewsAutoNewLineGroup(context);
        textsView.addView(tagView);
        rightDescView = new TextView(context);
        rightDescView.setSingleLine();
        rightDescView.setEllipsize(TextUtils.TruncateAt.END);
        rowView.addView(rightDescView);
        indicatorView = new ImageView(context);
        indicatorView.setVisibility(GONE);
        rowView.addView(indicatorView);
        dividerView = new View(context);
        dividerView.setBackgroundColor(0xFFE5E5E5);
        // The height is 1 pixel, so the line is a hairline on every density.
        addView(dividerView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        // The header, subtitle and tags start hidden, as for empty input.
        setHeader(null);
        setSubTitle(null);
        setDetailForTag(null);
    }

    @Override
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** The section header above the row; none for empty text. */
    public void setHeader(CharSequence header) {
        headerView.setText(header);
        setHeaderVisible(!TextUtils.isEmpty(header));
    }

    public void setHeaderVisible(boolean visible) {
        headerView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFooterVisible(boolean visible) {
        showDivider(visible);
    }

    public void showDivider(boolean show) {
        dividerView.setVisibility(show ? VISIBLE : GONE);
    }

    /** A wide divider runs the row's whole width; a narrow one starts under the texts. */
    public void setDividerWide(boolean wide) {
        ((LayoutParams) dividerView.getLayoutParams()).leftMargin = wide ? 0 : AppContext2.dip2px(68);
        // The margin was changed in place, so a layout pass must be asked for. 68 dp is the 16 dp
        // row padding plus the 40 dp photo plus the 12 dp text padding, so a narrow line starts
        // under the texts.
        dividerView.requestLayout();
    }

    public void setPhotoImage(String url, int defaultRes) {
        photoView.setContact(url, defaultRes);
    }

    public void setPhotoImageVisible(boolean visible) {
        photoView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** The title followed by the suffix in the suffix colour. */
    public void setTitle(CharSequence title, CharSequence suffix, int suffixColor) {
        // A null or empty suffix leaves the title unchanged; otherwise the coloured suffix is
        // appended.
        setTitle(TextUtils.isEmpty(suffix) ? title : TextUtils.concat(title, unnamed.StringUtils.highlight(suffix, suffixColor)));
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /** The line under the title; none for empty text. */
    public void setSubTitle(CharSequence subTitle) {
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        // Lifts any width limit set by an earlier two-argument call on this row.
        subTitleView.setMaxWidth(Integer.MAX_VALUE);
    }

    /** The subtitle, at most maxWidth pixels wide, so the tags fit beside it. */
    public void setSubTitle(CharSequence subTitle, int maxWidth) {
        setSubTitle(subTitle);
        // The limit is set after the one-argument call, which would otherwise lift it.
        subTitleView.setMaxWidth(maxWidth);
    }

    public CharSequence getSubTitle() {
        return subTitleView.getText();
    }

    protected TextView getSubTitleView() {
        return subTitleView;
    }

    /** The tags under the title; none for null or no tags. */
    public void setDetailForTag(List<String> tags) {
        tagView.setTextViews(tags);
        tagView.setVisibility(tags == null || tags.isEmpty() ? GONE : VISIBLE);
    }

    public TextViewsAutoNewLineGroup getDetailForTag() {
        return tagView;
    }

    /** The text at the right, at most maxWidth pixels wide and rightMargin pixels from the edge (null: as is). */
    public void setRightDesc(CharSequence text, Integer maxWidth, Integer rightMargin) {
        rightDescView.setText(text);
        rightDescView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        if (maxWidth != null) {
            rightDescView.setMaxWidth(maxWidth);
        }
        if (rightMargin != null) {
            ((LayoutParams) rightDescView.getLayoutParams()).rightMargin = rightMargin;
        }
    }

    public CharSequence getRightDesc() {
        return rightDescView.getText();
    }

    /** The indicator at the right; none for 0. */
    public void setRightIndicatorIcon(int resId) {
        setRightIndicatorIcon(resId, null);
    }

    /** The indicator at the right; a tap on it tells the listener of this row's position. */
    public void setRightIndicatorIcon(int resId, final ItemMoveListener listener) {
        // 0 hides the indicator and keeps the image it had.
        indicatorView.setVisibility(resId == 0 ? GONE : VISIBLE);
        if (resId != 0) {
            indicatorView.setImageResource(resId);
        }
        // A null listener clears any earlier one. A tap passes this row's current position as both
        // the from and the to position.
        indicatorView.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemMove(ContactListItemView.this, position, position);
            }
        });
    }

    public void setRightIndicatorMargin(boolean left, int margin) {
        LayoutParams params = (LayoutParams) indicatorView.getLayoutParams();
        if (left) {
            params.leftMargin = margin;
        } else {
            params.rightMargin = margin;
        }
    }

    /** Shows the check box. */
    public void setCheckable(boolean checkable) {
        // Hiding the box keeps its checked state.
        checkBox.setVisibility(checkable ? VISIBLE : GONE);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
