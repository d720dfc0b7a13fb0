package com.tencent.wework.enterprise.view;

import android.content.Context;

/**
 * The row of an image message of an enterprise app.
 */
public class EnterpriseAppManagerImageMessageItemView extends EnterpriseAppManagerMessageBaseItemView {

    /**
     * Adds no behaviour; its class alone marks this kind of row.
     */
    public EnterpriseAppManagerImageMessageItemView(Context context) {
        super(context);
    }
}
