package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The root of a list row laid out relative to its children. */
public class ListItemRelativeLayout extends RelativeLayout {

    public ListItemRelativeLayout(Context context) {
        super(context);
    }

    public ListItemRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears the pressed and selected state the row had for its last item. */
    public void reset() {
        // A reused row would otherwise keep the pressed or selected look it had for its earlier
        // item.
        setPressed(false);
        setSelected(false);
    }
}
