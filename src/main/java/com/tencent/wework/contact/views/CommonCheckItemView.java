package com.tencent.wework.contact.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.R;

/**
 * A checkable row built in code: a title, a content line under it, and a check mark shown while the row is selected.
 * Its body carries the id that the lists install for taps.
 */
public class CommonCheckItemView extends LinearLayout {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView checkView;

    public CommonCheckItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setId(R.id.i_7f090660);
        // 16 dp in pixels, truncated. For example, a density of 2.0 gives 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        texts.addView(titleView);
        contentView = new TextView(context);
        texts.addView(contentView);
        // Zero width with weight 1: the texts take all the remaining width, keeping the check mark
        // at the right edge.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkView = new TextView(context);
        checkView.setText("\u2713");
        // GONE rather than INVISIBLE, so an unselected row leaves no space for the mark.
        checkView.setVisibility(GONE);
        addView(checkView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    @Override
    public void setSelected(boolean selected) {
        // The view still records its own selected state. The check mark only follows it.
        super.setSelected(selected);
        checkView.setVisibility(selected ? VISIBLE : GONE);
    }
}
