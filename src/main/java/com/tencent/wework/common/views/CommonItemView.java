package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings-style row: an icon, a title, a second button text, a right text and a right icon,
 * between optional top and bottom divider lines. Built in code.
 */
public class CommonItemView extends LinearLayout {
    /** Divider types: a line across the whole row, or one starting at the row's text. */
    public static final int DIVIDER_FULL = 0;
    public static final int DIVIDER_INDENTED = 1;
    /** Right icon types: none, or the arrow of a row that opens more. */
    public static final int RIGHT_ICON_NONE = 0;
    public static final int RIGHT_ICON_ARROW = 1;

    /**
     * One opaque grey for both dividers.
     */
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    private final View topDivider;
    private final View bottomDivider;
    private final PhotoImageView itemIcon;
    private final TextView titleView;
    private final TextView buttonTwoView;
    private final TextView rightTextView;
    private final TextView rightIconView;
    private final int padding;
    private int leftIconRadius;
    private android.widget.CheckBox accessory;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 16 dp in pixels, for example 32 at density 2. It is the row's padding, the indented
        // divider's left margin and, divided by four, the rounded icon's radius.
        padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        topDivider = newDivider(context);
        // Both dividers stay hidden until their setters show them.
        topDivider.setVisibility(GONE);
        addView(topDivider);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        itemIcon = new PhotoImageView(context);
        itemIcon.setVisibility(GONE);
        row.addView(itemIcon);
        titleView = new TextView(context);
        // The framework ids let the title and right text be found by id.
        titleView.setId(android.R.id.title);
        row.addView(titleView);
        buttonTwoView = new TextView(context);
        buttonTwoView.setVisibility(GONE);
        row.addView(buttonTwoView);
        rightTextView = new TextView(context);
        rightTextView.setId(android.R.id.summary);
        rightTextView.setGravity(Gravity.END);
        rightTextView.setSingleLine(true);
        rightTextView.setEllipsize(TextUtils.TruncateAt.END);
        // A zero width with weight 1 gives the right text all the width the other views leave, so
        // its END gravity puts the text at the row's right edge and long text is cut.
        row.addView(rightTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightIconView = new TextView(context);
        // The arrow is a text character, hidden until RIGHT_ICON_ARROW is set.
        rightIconView.setText("\u203a");
        rightIconView.setVisibility(GONE);
        row.addView(rightIconView);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        bottomDivider = newDivider(context);
        bottomDivider.setVisibility(GONE);
        addView(bottomDivider);
    }

    private static View newDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(DIVIDER_COLOR);
        // The height is 1 pixel, not dp, so the line is a hairline on every density.
        divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        return divider;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** The title in black. */
    public void setBlackTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
    }

    /** The black title with an icon resource after it (0: none). */
    public void setBlackTitleWithIcon(String title, int iconRes) {
        setBlackTitle(title);
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
    }

    /** The black title with the item icon before it showing a resource (0: none). */
    public void setBlackTitleWithItemIcon(CharSequence title, int iconRes) {
        setBlackTitle(title);
        // A resource icon is shown with square corners.
        itemIcon.setRoundedCornerMode(false, 0);
        itemIcon.setContact(null, iconRes);
        itemIcon.setVisibility(iconRes != 0 ? VISIBLE : GONE);
    }

    /** The black title with the item icon before it showing the photo at iconUrl. */
    public void setBlackTitleWithItemIcon(CharSequence title, String iconUrl, boolean roundedIcon) {
        setBlackTitle(title);
        // The radius is a quarter of the padding, for example 32 / 4 = 8 pixels at density 2.
        itemIcon.setRoundedCornerMode(roundedIcon, padding / 4f);
        itemIcon.setContact(iconUrl);
        itemIcon.setVisibility(VISIBLE);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /** The title's width in pixels. */
    public void setTitleWidth(int width) {
        titleView.setWidth(width);
    }

    /** The icon before the title: View.VISIBLE, INVISIBLE or GONE. */
    public void setItemIconVisibility(int visibility) {
        itemIcon.setVisibility(visibility);
    }

    /** A second text after the title; empty text hides it. */
    public void setButtonTwo(String text) {
        buttonTwoView.setText(text);
        // Null or empty text hides the second text.
        buttonTwoView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
    }

    public void setRightTextVisible(boolean visible) {
        rightTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTextEllipsize(TextUtils.TruncateAt where) {
        rightTextView.setEllipsize(where);
    }

    /** RIGHT_ICON_ARROW shows the arrow; any other type shows none. */
    public void setRightIconType(int type) {
        // Any value but RIGHT_ICON_ARROW hides the icon, unknown values included.
        rightIconView.setVisibility(type == RIGHT_ICON_ARROW ? VISIBLE : GONE);
    }

    public void setTopDividerVisible(boolean visible) {
        topDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBottomDividerVisible(boolean visible) {
        bottomDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /** DIVIDER_INDENTED starts the line at the row's text; other types span the row. */
    public void setTopDividerType(int type) {
        setDividerType(topDivider, type);
    }

    public void setBottomDividerType(int type) {
        setDividerType(bottomDivider, type);
    }

    public void setTitleSingleLine() {
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /** The title's widest width in pixels. */
    public void setTitleMaxWidth(int maxWidth) {
        titleView.setMaxWidth(maxWidth);
    }

    /** The space before the title, in dp. */
    public void setTitleLeftMargin(int dp) {
        // The title sits in the LinearLayout row, so its params are LinearLayout params.
        LayoutParams params = (LayoutParams) titleView.getLayoutParams();
        // Converts dp to pixels, truncating; for example 8 dp at density 3 gives 24.
        params.leftMargin = (int) (dp * getResources().getDisplayMetrics().density);
        titleView.setLayoutParams(params);
    }

    public PhotoImageView getItemIcon() {
        return itemIcon;
    }

    public void setItemIconWithDrawable(Drawable drawable) {
        itemIcon.setImageDrawable(drawable);
    }

    /** A disabled item icon is shown faded. */
    public void setItemIconEnabled(boolean enabled) {
        // A disabled icon is drawn at 40% opacity.
        itemIcon.setAlpha(enabled ? 1f : 0.4f);
    }

    /** Whether the item icon's corners are rounded, with the radius last given (pixels). */
    public void setLeftIconRoundEnabled(boolean enabled) {
        // The radius comes from setLeftIconRadius, so call that first; before it, the radius is 0.
        itemIcon.setRoundedCornerMode(enabled, leftIconRadius);
    }

    public void setLeftIconRadius(int radius) {
        // Only stored; it takes effect at the next setLeftIconRoundEnabled.
        leftIconRadius = radius;
    }

    /** The drawable at the row's end instead of the arrow; null shows none. */
    public void setRightIconDrawable(Drawable drawable) {
        rightIconView.setBackground(drawable);
        // The arrow character is cleared while a drawable shows so it isn't drawn on top of it;
        // null puts the character back but leaves the view hidden.
        rightIconView.setText(drawable != null ? "" : "\u203a");
        rightIconView.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    // contacts-and-phone: the contact detail rows (the right text is the row's content)

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentInfoTv() {
        return rightTextView;
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleGone() {
        setTitleVisible(false);
    }

    public void setArrowVisible(boolean visible) {
        // This shows the arrow, not the check switch.
        setAccessoryVisible(visible);
    }

    public void setContentInfo(CharSequence text) {
        rightTextView.setText(text);
        // Also shows the right text, undoing an earlier setRightTextVisible(false).
        rightTextView.setVisibility(VISIBLE);
    }

    public void setContentHint(String hint) {
        rightTextView.setHint(hint);
    }

    public void setContentTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setContentEnabled(boolean enabled) {
        rightTextView.setEnabled(enabled);
    }

    public void setContentInfoSingleLine(boolean singleLine) {
        rightTextView.setSingleLine(singleLine);
    }

    public void setContentInfoMaxLine(int maxLines) {
        // One line turns on single-line mode; any other count turns it off so the text can wrap up
        // to maxLines.
        rightTextView.setSingleLine(maxLines == 1);
        rightTextView.setMaxLines(maxLines);
    }

    /** Whether the bottom line starts at the row's text (indented) or spans the row. */
    public void setDividerIndent(boolean indent) {
        setBottomDividerType(indent ? DIVIDER_INDENTED : DIVIDER_FULL);
    }

    /** Shows the bottom line or not; full spans the row, else it starts at the row's text. */
    public void setBottomDivider(boolean visible, boolean full) {
        setBottomDividerVisible(visible);
        setBottomDividerType(full ? DIVIDER_FULL : DIVIDER_INDENTED);
    }

    /** A check switch at the row's end, checked or not, telling the listener of taps. */
    public void setAccessoryChecked(boolean checked, OnClickListener listener) {
        // The check switch is made on first use only.
        if (accessory == null) {
            accessory = new android.widget.CheckBox(getContext());
            ((LinearLayout) getChildAt(1)).addView(accessory);
        }
        accessory.setChecked(checked);
        accessory.setOnClickListener(listener);
    }

    public void setChecked(boolean checked) {
        // Before setAccessoryChecked has made the switch, this does nothing.
        if (accessory != null) {
            accessory.setChecked(checked);
        }
    }

    /** Shows or hides the arrow at the row's end. */
    public void setAccessoryVisible(boolean visible) {
        setRightIconType(visible ? RIGHT_ICON_ARROW : RIGHT_ICON_NONE);
    }

    public TextView getContentTitleTv() {
        return titleView;
    }

    /** The right text's size, a dimension resource. */
    public void setRightTextSize(int dimenRes) {
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX, so the size isn't scaled a
        // second time.
        rightTextView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimenRes));
    }

    private void setDividerType(View divider, int type) {
        LayoutParams params = (LayoutParams) divider.getLayoutParams();
        // An indented line starts at the padding, where the row's content starts.
        params.leftMargin = type == DIVIDER_INDENTED ? padding : 0;
        divider.setLayoutParams(params);
    }

    /** Shows the arrow of a row that opens more. */
    public void setDefaultNextButton() {
        setRightIconType(RIGHT_ICON_ARROW);
    }

    /** Shows or hides the top divider, starting it the given pixels from the row's left. */
    public void setTopDivider(boolean visible, int leftMargin) {
        setTopDividerVisible(visible);
        LayoutParams params = (LayoutParams) topDivider.getLayoutParams();
        // The margin is in pixels and replaces whatever setTopDividerType set.
        params.leftMargin = leftMargin;
        topDivider.setLayoutParams(params);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    // attendance: the rule rows

    public void setButtonTwoTextColor(int color) {
        buttonTwoView.setTextColor(color);
    }

    /** Shows or hides the second text, whatever it holds. */
    public void setButtonTwoVisible(boolean visible) {
        // Unlike setButtonTwo, the text is not checked, so an empty text can be shown.
        buttonTwoView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightText(CharSequence text, TextUtils.TruncateAt where) {
        setRightText(text);
        setRightTextEllipsize(where);
    }
}
