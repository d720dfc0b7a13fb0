package com.tencent.wework.enterprise.view;

import android.content.Context;

/**
 * The row of a file message of an enterprise app.
 */
public class EnterpriseAppManagerFileMessageItemView extends EnterpriseAppManagerMessageBaseItemView {

    /**
     * Adds no behaviour; only its class tells this row apart.
     */
    public EnterpriseAppManagerFileMessageItemView(Context context) {
        super(context);
    }
}
