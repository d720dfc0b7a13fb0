package com.tencent.wework.enterprise.view;

import android.content.Context;

/**
 * The row of a multi image-text message of an enterprise app.
 */
public class EnterpriseAppManagerMultiImageTextMessageItemView extends EnterpriseAppManagerMessageBaseItemView {

    /**
     * Adds no behaviour; only its class tells this row apart.
     */
    public EnterpriseAppManagerMultiImageTextMessageItemView(Context context) {
        super(context);
    }
}
