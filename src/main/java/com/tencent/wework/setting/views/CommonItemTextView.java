package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text row of a settings list, as a section header (small grey text) or as a centred action.
 */
public class CommonItemTextView extends TextView {

    public CommonItemTextView(Context context) {
        // This chains to the two-argument constructor, so rows made in code get the same padding
        // as inflated ones.
        this(context, null);
    }

    public CommonItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp in pixels. At density 2.0 that is 32 px on the sides and 16 px top and bottom.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    public void setHeaderStyle() {
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // sp units follow the user's font scale as well as the screen density.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // setCenterStyle never sets a color, so a row switched from header to center style keeps
        // this grey.
        setTextColor(0xFF888888);
    }

    public void setCenterStyle() {
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }
}
