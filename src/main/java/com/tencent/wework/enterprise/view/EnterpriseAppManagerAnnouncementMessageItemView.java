package com.tencent.wework.enterprise.view;

import android.content.Context;

/**
 * The row of an announcement of an enterprise app.
 */
public class EnterpriseAppManagerAnnouncementMessageItemView extends EnterpriseAppManagerMessageBaseItemView {

    /**
     * Adds no behaviour; its class alone marks this kind of row.
     */
    public EnterpriseAppManagerAnnouncementMessageItemView(Context context) {
        super(context);
    }
}
