package com.tencent.wework.enterprise.view;

import android.content.Context;

/**
 * The row of a text message of an enterprise app.
 */
public class EnterpriseAppManagerTextMessageItemView extends EnterpriseAppManagerMessageBaseItemView {

    /**
     * Adds no behaviour; only its class tells this row apart.
     */
    public EnterpriseAppManagerTextMessageItemView(Context context) {
        super(context);
    }
}
