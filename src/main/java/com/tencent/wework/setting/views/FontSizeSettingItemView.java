package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A row of a picker list: its text, checked (a tick at the end) while selected.
 */
public class FontSizeSettingItemView extends TextView {

    public FontSizeSettingItemView(Context context) {
        super(context);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call comes first, so the view's selected state is already updated when the
        // tick changes.
        super.setSelected(selected);
        // 0 means no drawable, so deselecting removes the tick. The start, top and bottom
        // drawables are cleared on every call as well.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? android.R.drawable.checkbox_on_background : 0, 0);
    }
}
