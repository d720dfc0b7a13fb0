package com.tencent.wework.enterprise.view;

import android.content.Context;

/**
 * The row of a voice message of an enterprise app.
 */
public class EnterpriseAppManagerVoiceMessageItemView extends EnterpriseAppManagerMessageBaseItemView {

    /**
     * Adds no behaviour; only its class tells this row apart.
     */
    public EnterpriseAppManagerVoiceMessageItemView(Context context) {
        super(context);
    }
}
