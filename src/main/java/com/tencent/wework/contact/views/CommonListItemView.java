package com.tencent.wework.contact.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.List;

/**
 * A row of a contact list, built in code: an optional section header, a top divider, then an
 * optional check box, a photo, the main info (with a sub text) and the detail info below it, over
 * a bottom divider.
 */
public class CommonListItemView extends LinearLayout {
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;
    private static final int PHOTO_DP = 40;

    private final TextView headerView;
    private final View topDivider;
    private final LinearLayout body;
    private final CheckBox checkBox;
    private final PhotoImageView photoView;
    private final TextView mainInfoView;
    private final TextView subInfoView;
    private final TextView detailInfoView;
    private final View bottomDivider;
    private final float density;
    private final List<View> endViews = new java.util.ArrayList<>();

    public CommonListItemView(Context context) {
        this(context, null, false);
    }

    public CommonListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    /** @param checkable whether the row has a check box */
    public CommonListItemView(Context context, AttributeSet attrs, boolean checkable) {
        // Child order is the vertical order: header, top divider, body, bottom divider. Views made
        // later go into the body or the text column, never into this layout.
        super(context, attrs);
        setOrientation(VERTICAL);
        // Read once. dp() uses it, so rows made before a density change keep the old scale.
        density = context.getResources().getDisplayMetrics().density;
        int padding = dp(16);

        headerView = new TextView(context);
        headerView.setPadding(padding, dp(8), padding, dp(4));
        headerView.setVisibility(GONE);
        addView(headerView);
        topDivider = newDivider(context);
        topDivider.setVisibility(GONE);
        addView(topDivider);

        body = new LinearLayout(context);
        body.setOrientation(HORIZONTAL);
        body.setGravity(Gravity.CENTER_VERTICAL);
        body.setPadding(padding, dp(8), padding, dp(8));
        checkBox = new CheckBox(context);
        checkBox.setVisibility(checkable ? VISIBLE : GONE);
        body.addView(checkBox);
        photoView = new PhotoImageView(context);
        // PHOTO_DP and the paddings here are also summed in textStart. Change them together.
        body.addView(photoView, new LayoutParams(dp(PHOTO_DP), dp(PHOTO_DP)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Half of padding, 8dp, which textStart counts as the gap after the photo.
        texts.setPadding(padding / 2, 0, 0, 0);
        LinearLayout mainLine = new LinearLayout(context);
        mainLine.setOrientation(HORIZONTAL);
        mainInfoView = new TextView(context);
        mainInfoView.setSingleLine(true);
        mainInfoView.setEllipsize(TextUtils.TruncateAt.END);
        mainLine.addView(mainInfoView);
        subInfoView = new TextView(context);
        subInfoView.setSingleLine(true);
        subInfoView.setPadding(dp(4), 0, 0, 0);
        subInfoView.setVisibility(GONE);
        mainLine.addView(subInfoView);
        texts.addView(mainLine);
        detailInfoView = new TextView(context);
        detailInfoView.setSingleLine(true);
        detailInfoView.setEllipsize(TextUtils.TruncateAt.END);
        detailInfoView.setVisibility(GONE);
        texts.addView(detailInfoView);
        // Zero width with weight 1 lets the text column take the leftover width, which pushes
        // views appended later to the row's end.
        body.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        bottomDivider = newDivider(context);
        addView(bottomDivider);
    }

    /**
     * 1 px high at any density.
     */
    private static View newDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(DIVIDER_COLOR);
        divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        return divider;
    }

    /**
     * Truncates: at density 2.75, dp(16) is 44 and dp(40) is 110.
     */
    private int dp(int value) {
        return (int) (value * density);
    }

    /** The section title above the row, for subclasses that style it. */
    protected TextView getHeaderView() {
        return headerView;
    }

    /** The row's body (check box, photo, texts), for subclasses that add views at its end. */
    protected LinearLayout getBody() {
        return body;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    /** The row's photo, for subclasses that size it. */
    protected PhotoImageView getPhotoView() {
        return photoView;
    }

    public void setCheckBoxVisible(boolean visible) {
        checkBox.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The section title above the row; empty text hides it. */
    public void setHeaderText(CharSequence text) {
        headerView.setText(text);
        headerView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setMainInfo(CharSequence text) {
        setMainInfo(text, null, 0, 0);
    }

    /**
     * @param subText shown after the main info when not empty
     * @param subColorRes color resource of the sub text (0: default)
     * @param iconRes drawable after the main info (0: none)
     */
    public void setMainInfo(CharSequence text, CharSequence subText, int subColorRes, int iconRes) {
        // All three parts are set on each call, so a reused row keeps no old sub text. A
        // subColorRes of 0 keeps the colour set last.
        mainInfoView.setText(text);
        // Replaces every compound drawable: a start icon from setMainActionIcon is cleared, and 0
        // leaves no end icon.
        mainInfoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        subInfoView.setText(subText);
        subInfoView.setVisibility(TextUtils.isEmpty(subText) ? GONE : VISIBLE);
        if (subColorRes != 0) {
            subInfoView.setTextColor(ContextCompat.getColor(getContext(), subColorRes));
        }
    }

    /** The main info's width in pixels. */
    public void setMainInfoWidth(int width) {
        mainInfoView.setWidth(width);
    }

    /** The line under the main info; empty text hides it. */
    public void setDetailInfo(CharSequence text) {
        detailInfoView.setText(text);
        detailInfoView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Shows the first photo of the list, or defaultRes when there is none or it cannot be shown.
     *
     * @param group whether the photos are a group's members
     * @param style the caller's photo style (-1: plain)
     */
    public void setPhotoList(List<String> photoUrls, int defaultRes, boolean group, int style) {
        // Only the first url is passed on. A null or empty list passes null.
        String first = photoUrls == null || photoUrls.isEmpty() ? null : photoUrls.get(0);
        photoView.setContact(first, defaultRes);
    }

    public void setItemChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /** Whether the check box can be used. */
    public void setItemCheckEnable(boolean enable) {
        checkBox.setEnabled(enable);
    }

    public void setBottomDividerVisible(boolean visible) {
        bottomDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /** True: the bottom divider spans the row; false: it starts under the row's text. */
    public void setBottomDividerNoMargin(boolean noMargin) {
        // The margin is in pixels, computed by textStart.
        setDividerMargin(bottomDivider, noMargin ? 0 : textStart(false));
    }

    /** True: the top divider spans the row; false: it starts under the row's text. */
    public void setTopDividerNoMargin(boolean noMargin) {
        setDividerMargin(topDivider, noMargin ? 0 : textStart(false));
    }

    /**
     * A short bottom divider starts under the row's text, past the photo and, in select mode, past
     * the check box; otherwise it spans the row.
     */
    public void setBodyDividerShortStyleEnabled(boolean shortStyle, boolean selectMode) {
        setDividerMargin(bottomDivider, shortStyle ? textStart(selectMode) : 0);
    }

    // The contact detail's department rows

    /** The main info, or the empty text when there is none. */
    public void setMainInfoOrEmpty(String text, String empty) {
        setMainInfo(TextUtils.isEmpty(text) ? empty : text);
    }

    /** The content after the main info (shown in the sub info's place). */
    public void setContentInfo(String text) {
        subInfoView.setText(text);
        subInfoView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** The detail line, wrapping to at most maxLines lines. */
    public void setDetailInfo(CharSequence text, int maxLines) {
        setDetailInfo(text);
        // setSingleLine(false) resets the max line count, so setMaxLines must come after it.
        detailInfoView.setSingleLine(maxLines == 1);
        detailInfoView.setMaxLines(maxLines);
    }

    public void setTopDividerVisible(boolean visible) {
        topDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The arrow at the row's end. */
    public void setArrowVisible(boolean visible) {
        // The arrow is made on first use, so a row that never asks for it has none.
        endView(0).setVisibility(visible ? VISIBLE : GONE);
    }

    /** The icon at the row's end, after the arrow (View.VISIBLE, GONE, ...). */
    public void setRightIconVisibility(int visibility) {
        endView(1).setVisibility(visibility);
    }

    /**
     * Makes the missing end views up to index. The first is the arrow and later ones are a bullet;
     * all start hidden and are appended to the body's end. Asking for 1 first also makes 0, so the
     * arrow always precedes the icon.
     */
    private View endView(int index) {
        while (endViews.size() <= index) {
            TextView view = new TextView(getContext());
            view.setText(endViews.isEmpty() ? "\u203a" : "\u2022");
            view.setVisibility(GONE);
            body.addView(view);
            endViews.add(view);
        }
        return endViews.get(index);
    }

    /**
     * Pixel offset of the text column: left padding 16dp + photo 40dp + text gap 8dp. At density 2
     * that is 32 + 80 + 16 = 128. The check box is measured unconstrained because it may not be
     * laid out yet; its margins are not counted.
     */
    private int textStart(boolean withCheckBox) {
        int start = dp(16) + dp(PHOTO_DP) + dp(8);
        if (withCheckBox) {
            checkBox.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            start += checkBox.getMeasuredWidth();
        }
        return start;
    }

    private static void setDividerMargin(View divider, int margin) {
        // Dividers get LinearLayout params in newDivider. Setting them again requests a new
        // layout.
        LayoutParams params = (LayoutParams) divider.getLayoutParams();
        params.leftMargin = margin;
        divider.setLayoutParams(params);
    }

    private int viewType;

    /** The view type the row was made for, so that a list reuses it only for that type. */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    // The common select list's rows (ConversationIdBase, ContactSelectAdapter2, WechatGroupContactAdapter)

    private TextView detailExInfoView;
    private TextView detailTagView;
    private TextView extraTextView;
    private TextView videoMarkView;
    private android.widget.ImageView suffixIconView;
    private boolean photoLoaded;

    /** The check box's picture (0: the platform's own). */
    public void setItemCheckedRes(int resId) {
        // 0 keeps the current button drawable rather than clearing it.
        if (resId != 0) {
            checkBox.setButtonDrawable(resId);
        }
    }

    /** The space in pixels after the row's content. */
    public void setContentRightPadding(int padding) {
        body.setPadding(body.getPaddingLeft(), body.getPaddingTop(), padding, body.getPaddingBottom());
    }

    /** The space in pixels before the row's photo (or check box). */
    public void setHeadMargin(int margin) {
        body.setPadding(margin, body.getPaddingTop(), body.getPaddingRight(), body.getPaddingBottom());
    }

    /** The name with its sub text; a disabled title is drawn faded. */
    public void setMainInfo(CharSequence text, CharSequence subText, int subColorRes, int iconRes, boolean titleEnabled) {
        setMainInfo(text, subText, subColorRes, iconRes);
        mainInfoView.setEnabled(titleEnabled);
    }

    /** Icons before and after the main info (null: none). */
    public void setMainActionIcon(android.graphics.drawable.Drawable start, android.graphics.drawable.Drawable end) {
        mainInfoView.setCompoundDrawablesWithIntrinsicBounds(start, null, end, null);
    }

    /** The icon at the row's end (0: none). */
    public void setSuffixIcon(int resId) {
        // Made on the first non-zero id and appended to the body's end. After that, 0 hides it.
        if (suffixIconView == null) {
            if (resId == 0) {
                return;
            }
            suffixIconView = new android.widget.ImageView(getContext());
            body.addView(suffixIconView);
        }
        suffixIconView.setImageResource(resId);
        suffixIconView.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    /** A second detail line (a description); empty text hides it. */
    public void setDetailExInfo(String text) {
        // Made on the first non-empty text. A new line goes under the text column's last line, so
        // its place depends on whether the tag line was made first.
        if (detailExInfoView == null) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            detailExInfoView = newDetailLine();
        }
        detailExInfoView.setText(text);
        detailExInfoView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** The tags after the detail, one text; null or none hides them. */
    public void setDetailTagList(List<String> tags) {
        if (tags == null || tags.isEmpty()) {
            if (detailTagView != null) {
                detailTagView.setVisibility(GONE);
            }
            return;
        }
        // Tags are joined by two spaces into one text: [a, b] shows "a  b".
        getDetailForTag().setText(TextUtils.join("  ", tags));
        detailTagView.setVisibility(VISIBLE);
    }

    /** The view that shows the detail's tags. */
    public TextView getDetailForTag() {
        // Made hidden, so a caller that only styles it shows nothing until tags are set.
        if (detailTagView == null) {
            detailTagView = newDetailLine();
            detailTagView.setVisibility(GONE);
        }
        return detailTagView;
    }

    public void setDetailInfoMaxWidthAndEllipsize(int maxWidth, TextUtils.TruncateAt where) {
        detailInfoView.setMaxWidth(maxWidth);
        detailInfoView.setEllipsize(where);
    }

    public void setDetailInfoExMaxWidthAndEllipsize(int maxWidth, TextUtils.TruncateAt where) {
        // Does nothing before the extra line exists, and the values given then are not kept.
        if (detailExInfoView != null) {
            detailExInfoView.setMaxWidth(maxWidth);
            detailExInfoView.setEllipsize(where);
        }
    }

    private TextView newDetailLine() {
        TextView line = new TextView(getContext());
        line.setSingleLine(true);
        line.setEllipsize(TextUtils.TruncateAt.END);
        ((LinearLayout) detailInfoView.getParent()).addView(line);
        return line;
    }

    /** The text at the row's end; made when create is true, else null while there is none. */
    public TextView getExtraTextView(boolean create) {
        // With create false, the view is never built, so callers must handle null.
        if (extraTextView == null && create) {
            extraTextView = new TextView(getContext());
            body.addView(extraTextView);
        }
        return extraTextView;
    }

    /** The row's background, or none; a check row keeps it under the check box's own. */
    public void setItemBackgroundCheckTransparent(android.graphics.drawable.Drawable background, boolean checkable) {
        body.setBackground(background);
    }

    public void setBackgroundResourceCheckTransparent(int resId, boolean checkable) {
        body.setBackgroundResource(resId);
    }

    /** A row that can't be chosen is drawn faded. */
    public void setMask(boolean masked) {
        // Alpha 0.4 applies to the body only; the header and dividers stay opaque.
        body.setAlpha(masked ? 0.4f : 1f);
    }

    /** The name drawn on the photo (a phone contact's, who has none); empty: none. */
    public void setHeadPhotoText(String text) {
        photoView.setText(text);
    }

    /** The play mark over a video's picture. */
    public void setVideoMarkVisible(boolean visible) {
        if (videoMarkView == null) {
            if (!visible) {
                return;
            }
            videoMarkView = new TextView(getContext());
            videoMarkView.setText("\u25b6");
            // Inserted right after the photo, so it stays next to it whatever was appended to the
            // body later.
            body.addView(videoMarkView, body.indexOfChild(photoView) + 1);
        }
        videoMarkView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** A favourite's picture (or a video's) by its url; defaultRes while there is none. */
    public void setCollectionNormalImageOrVideo(String url, int defaultRes) {
        photoView.setContact(url, defaultRes);
        // Any non-empty url counts as loaded, before the picture arrives.
        photoLoaded = !TextUtils.isEmpty(url);
    }

    /**
     * A favourite's picture kept on the file server (by its file id and key): the server's files are not fetched
     * here, so the default picture shows.
     */
    public void setCollectionCDNImageOrVideo(int defaultRes, String fileId, long size, String aesKey, int mode,
            String fileName, int width, int height) {
        photoView.setContact(null, defaultRes);
        photoLoaded = false;
    }

    /** Whether a group shows one picture or its members' together: the row always shows one (see setPhotoList). */
    public void setDefaultSingleMode(boolean singleMode) {
    }

    /** The photos, and when known whether the first is the row's own (a loaded one). */
    public void setPhotoList(List<String> photoUrls, int defaultRes, boolean group, int style, boolean loaded) {
        // The four-argument form leaves photoLoaded untouched. Only this form and the collection
        // setters change it.
        setPhotoList(photoUrls, defaultRes, group, style);
        photoLoaded = loaded;
    }

    /** Whether the photo shows a picture of its own (not the default). */
    public boolean isPhotoLoaded() {
        return photoLoaded;
    }

    /** The photo's visibility (View.VISIBLE, INVISIBLE, GONE). */
    public void setPhotoVisibility(int visibility) {
        photoView.setVisibility(visibility);
    }

    /** Whether the row can be chosen: the check box is used then; partnerCheckable lets a partner's row be. */
    public void setSelectableState(boolean selectable, boolean partnerCheckable) {
        // Either flag enables the check box.
        checkBox.setEnabled(selectable || partnerCheckable);
    }

    /**
     * A row chosen before the screen opened is shown checked and can't be changed (style 0: checked); another row
     * starts unchecked (a reused row keeps no check of the row it showed before).
     */
    public void setPreselectedState(boolean preselected, int style) {
        // A preselected row is checked only with style 0 and is disabled with any style. A row
        // that is not preselected is unchecked, but its enabled state is left as it was.
        checkBox.setChecked(preselected && style == 0);
        if (preselected) {
            checkBox.setEnabled(false);
        }
    }

    public void setHeaderTextVisible(boolean visible) {
        // Stays hidden while the header has no text, even when visible is true.
        headerView.setVisibility(visible && !TextUtils.isEmpty(headerView.getText()) ? VISIBLE : GONE);
    }

    /** The short divider under a row that ends a group: the bottom divider starting under the text. */
    public void setShortDividerVisible(boolean visible) {
        // False leaves the bottom divider's visibility and margin as they were.
        if (visible) {
            setBottomDividerVisible(true);
            setBottomDividerNoMargin(false);
        }
    }

    /** A department that opens shows the arrow; one that can be chosen keeps its check box. */
    public void setIndicatorState(boolean expandable, boolean selectable) {
        // Asking for the arrow makes it on first use.
        setArrowVisible(expandable);
        checkBox.setEnabled(selectable);
    }
}
