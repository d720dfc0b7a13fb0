package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.views.CommonItemView;

/**
 * A settings row that can be highlighted for a moment, to point out a new entry.
 */
public class CommonHighlightItemView extends CommonItemView {

    /**
     * The color is ARGB, and the leading FF makes it fully opaque.
     */
    private static final int HIGHLIGHT_COLOR = 0xFFFFF3C4;

    public CommonHighlightItemView(Context context) {
        super(context);
    }

    public CommonHighlightItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighlight(boolean highlight) {
        // 0 is fully transparent, so turning the highlight off clears whatever background the row
        // had, not only the highlight.
        setBackgroundColor(highlight ? HIGHLIGHT_COLOR : 0);
    }
}
