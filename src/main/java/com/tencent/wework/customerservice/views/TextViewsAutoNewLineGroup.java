/*
 * Shows a list of tags as text views that flow left to right and wrap to a new line. setTextViews
 * rebuilds the children, onMeasure counts the lines and sizes the group, and onLayout places the
 * children using the same wrapping test. One spacing value serves as the gap between tags, the gap
 * between lines and each tag's padding. lineCount is shared state written only by onMeasure.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Texts (tags) laid out left to right, starting a new line where the next one does not fit; a tap on one tells
 * the listener its index.
 */
public class TextViewsAutoNewLineGroup extends ViewGroup {

    /** Told the tapped text view and its index. */
    public interface OnMultipleTVItemClickListener {
        /**
         * The index is the text's position in the list given to setTextViews.
         */
        void onItemClick(View view, int index);
    }

    /**
     * Adds no methods; either type can be passed to the setter.
     */
    public interface OnItemClickListener extends OnMultipleTVItemClickListener {
    }

    private OnMultipleTVItemClickListener listener;
    private int lineCount;
    /**
     * 6 dp converted to pixels for the current screen.
     */
    private final int spacing;

    public TextViewsAutoNewLineGroup(Context context) {
        this(context, null);
    }

    public TextViewsAutoNewLineGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    public void setOnMultipleTVItemClickListener(OnMultipleTVItemClickListener listener) {
        this.listener = listener;
    }

    /** One text view a text, in order, replacing those shown. */
    public void setTextViews(List<String> texts) {
        removeAllViews();
        // A null list leaves the group empty.
        if (texts == null) {
            return;
        }
        for (int i = 0; i < texts.size(); i++) {
            // Each click handler keeps its own copy of the loop index.
            final int index = i;
            TextView textView = new TextView(getContext());
            textView.setText(texts.get(i));
            textView.setBackgroundColor(0xFFF0F0F0);
            textView.setPadding(spacing, spacing / 2, spacing, spacing / 2);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so one set after the texts still
                    // applies to them.
                    if (listener != null) {
                        listener.onItemClick(v, index);
                    }
                }
            });
            addView(textView);
        }
        requestLayout();
    }

    /** The lines of the last layout. */
    public int getLineCount() {
        // Written by onMeasure, so it keeps the previous count after setTextViews until the next
        // measure pass, and is 0 when there are no children.
        return lineCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width nothing wraps, and every tag stays on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        lineCount = getChildCount() == 0 ? 0 : 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are measured with no limit, so a tag is never squeezed; a tag wider than
            // the row keeps its full width.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
                lineCount++;
            }
            x += child.getMeasuredWidth() + spacing;
            // Subtracting the trailing spacing measures the widest line without its last gap; in
            // that example the widest is 96.
            widest = Math.max(widest, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Adds the last line's height and the vertical padding; with no children this is just the
        // padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Repeats onMeasure's wrapping test, measured from the left padding, so tags land on
            // the same lines that were counted.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
