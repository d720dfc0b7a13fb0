/*
 * Builds a one-line text chip for a chosen department: padding, centring and background are set
 * once in the constructor, and callers change only the text through setItemName.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A selected department in the bar of chosen members: its name in a rounded chip.
 */
public class DepartmentSelectedItemView extends TextView {

    public DepartmentSelectedItemView(Context context) {
        this(context, null);
    }

    public DepartmentSelectedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp converted to pixels and truncated: at density 2.0 this gives 16 px at the sides and
        // 8 px at the top and bottom.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setBackgroundColor(0xFFE8EEF7);
    }

    public void setItemName(CharSequence name) {
        setText(name);
    }
}
