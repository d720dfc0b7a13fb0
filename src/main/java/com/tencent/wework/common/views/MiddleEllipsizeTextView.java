package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text cut in the middle when it is too long, so both ends stay readable; it shows a
 * label and a text in a colour of its own, or a title with a keyword in bold.
 */
public class MiddleEllipsizeTextView extends TextView {

    private int rightTextColor;
    private CharSequence label;
    private CharSequence rightText;

    public MiddleEllipsizeTextView(Context context) {
        this(context, null);
    }

    public MiddleEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // The text after the label takes the view's own colour until setRightTextColor changes it.
        rightTextColor = getCurrentTextColor();
    }

    /** Shows the label, then the text; a text that is to be cut is cut in the middle. */
    public void setText(CharSequence label, CharSequence text, boolean ellipsizeText) {
        this.label = label;
        this.rightText = text;
        // When the text is not to be cut in the middle, an overflow is cut at the end instead.
        setEllipsize(ellipsizeText ? TextUtils.TruncateAt.MIDDLE : TextUtils.TruncateAt.END);
        showLabelAndText();
    }

    /** The colour of the text after the label. */
    public void setRightTextColor(int color) {
        rightTextColor = color;
        showLabelAndText();
    }

    private void showLabelAndText() {
        // With nothing set, or after the keyword form cleared both fields, a colour change leaves
        // the shown text alone.
        if (label == null && rightText == null) {
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(label == null ? "" : label);
        // This is where the coloured part begins; with the label "To: " and the text "Alice",
        // characters 4 to 9 are coloured.
        int start = text.length();
        text.append(rightText == null ? "" : rightText);
        text.setSpan(new ForegroundColorSpan(rightTextColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }

    /**
     * Shows the title with the keyword in bold and, for more than one match (totalCount), the icon
     * after it.
     */
    public void setText(CharSequence title, int totalCount, int iconRes, CharSequence keyword) {
        // These are cleared so that a later setRightTextColor does not replace this title with an
        // older label and text.
        label = null;
        rightText = null;
        SpannableStringBuilder text = new SpannableStringBuilder(title);
        // Only the first, case-sensitive match is bolded; an empty or null keyword bolds nothing.
        int at = TextUtils.isEmpty(keyword) ? -1 : title.toString().indexOf(keyword.toString());
        if (at >= 0) {
            text.setSpan(new StyleSpan(Typeface.BOLD), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        // A count of 0 or 1 removes any icon set before.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, totalCount > 1 ? iconRes : 0, 0);
    }
}
