package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.views.CommonItemView;

/**
 * The settings row in its default look: a {@link CommonItemView}.
 */
public class CommonItemDefaultView extends CommonItemView {

    public CommonItemDefaultView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls the two-argument constructor, so without it the row could not be
     * declared in XML.
     */
    public CommonItemDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
