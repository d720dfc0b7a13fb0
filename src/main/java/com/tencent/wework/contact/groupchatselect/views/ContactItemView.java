/*
 * Builds its whole layout in code: a vertical container with a hidden header text above a
 * horizontal row of checkbox, photo, a weighted two-line text column and a hidden end indicator.
 * Every size comes from one padding of 16dp, converted with the display density. The setters
 * change only these child views, so an adapter can reuse one view for any row by calling them
 * again on each bind. The setters that hide a view for empty input also show it again for
 * non-empty input, so no state from a previous row remains.
 */
package com.tencent.wework.contact.groupchatselect.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

/**
 * A member row of the choose lists: an optional index title above a checkbox, the photo, the name
 * (with the searched part marked) and a detail line. A masked row is shown faded.
 */
public class ContactItemView extends LinearLayout {

    /**
     * Colour of the span that setTitle puts over the matched characters.
     */
    private static final int MATCH_COLOR = 0xFF1E6FD9;

    private final TextView headerTitle;
    private final CheckBox checkBox;
    private final PhotoImageView photoView;
    private final TextView titleView;
    private final TextView detailView;
    private final TextView rightIndicator;

    public ContactItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // This is 16dp in pixels: at density 2.0 it is 32px, which gives 16px vertical row padding
        // and a 64px square photo.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        headerTitle = new TextView(context);
        headerTitle.setPadding(padding, 0, padding, 0);
        headerTitle.setVisibility(GONE);
        addView(headerTitle);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        checkBox = new CheckBox(context);
        row.addView(checkBox);
        photoView = new PhotoImageView(context);
        // The photo is a square twice the padding, which is 32dp.
        row.addView(photoView, new LayoutParams(padding * 2, padding * 2));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding / 2, 0, 0, 0);
        titleView = new TextView(context);
        texts.addView(titleView);
        detailView = new TextView(context);
        detailView.setTextColor(Color.GRAY);
        texts.addView(detailView);
        // A width of 0 with weight 1 lets the text column take all the space the checkbox, photo
        // and indicator leave.
        row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightIndicator = new TextView(context);
        rightIndicator.setVisibility(GONE);
        row.addView(rightIndicator);
        addView(row);
    }

    public void setCheckboxVisible(int visibility) {
        checkBox.setVisibility(visibility);
    }

    /** A drawable resource shown at the row's end; -1 (or 0) shows none. */
    public void setRightIndicatorIcon(int resId) {
        // Any non-positive id hides the indicator, so -1 and 0 behave the same.
        if (resId > 0) {
            rightIndicator.setBackgroundResource(resId);
            rightIndicator.setVisibility(VISIBLE);
        } else {
            rightIndicator.setVisibility(GONE);
        }
    }

    /**
     * Shows the name; with matched, the match title is shown instead, its characters from start to
     * end marked.
     */
    public void setTitle(CharSequence name, CharSequence matchTitle, int start, int end, boolean matched) {
        // Without a match, or with a null match title, the plain name is shown and the range is
        // ignored.
        if (!matched || matchTitle == null) {
            titleView.setText(name);
            return;
        }
        SpannableString text = new SpannableString(matchTitle);
        // An empty or out-of-range span is skipped instead of making setSpan throw: for a
        // 5-character title, start 2 and end 4 mark two characters, while end 6 marks none and the
        // title still shows.
        if (start >= 0 && start < end && end <= text.length()) {
            text.setSpan(new ForegroundColorSpan(MATCH_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        titleView.setText(text);
    }

    public void setDetail(CharSequence detail) {
        detailView.setText(detail);
        // A null or empty detail collapses the line, leaving the title alone in the text column.
        detailView.setVisibility(detail == null || detail.length() == 0 ? GONE : VISIBLE);
    }

    public void setItemChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setPhotoView(String url, int defaultRes) {
        photoView.setContact(url, defaultRes);
    }

    /** The index title above the row; none when null or empty. */
    public void setHeaderTitleTv(String title) {
        headerTitle.setText(title);
        headerTitle.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    public void setMaskViewVisibility(boolean masked) {
        // The alpha is set on the whole view, so the header, checkbox and photo fade too.
        setAlpha(masked ? 0.5f : 1f);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }
}
