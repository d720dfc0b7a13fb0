package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A tip line between the rows of a settings list: small grey text.
 */
public class CommonListTipView extends TextView {

    public CommonListTipView(Context context) {
        // This chains to the two-argument constructor, so rows made in code also get the padding
        // and grey text.
        this(context, null);
    }

    public CommonListTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast truncates. At density 1.5, 16 dp is 24 px on the sides and 12 px top and
        // bottom.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setTextColor(0xFF888888);
    }
}
