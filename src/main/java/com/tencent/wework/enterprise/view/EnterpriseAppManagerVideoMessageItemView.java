package com.tencent.wework.enterprise.view;

import android.content.Context;

/**
 * The row of a video message of an enterprise app.
 */
public class EnterpriseAppManagerVideoMessageItemView extends EnterpriseAppManagerMessageBaseItemView {

    /**
     * Adds no behaviour; its class alone marks this kind of row.
     */
    public EnterpriseAppManagerVideoMessageItemView(Context context) {
        super(context);
    }
}
