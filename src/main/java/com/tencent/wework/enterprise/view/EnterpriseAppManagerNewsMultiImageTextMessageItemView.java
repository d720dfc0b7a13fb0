package com.tencent.wework.enterprise.view;

import android.content.Context;

/**
 * The row of a news (image-text) message of an enterprise app.
 */
public class EnterpriseAppManagerNewsMultiImageTextMessageItemView extends EnterpriseAppManagerMessageBaseItemView {

    /**
     * Adds no behaviour; its class alone marks this kind of row.
     */
    public EnterpriseAppManagerNewsMultiImageTextMessageItemView(Context context) {
        super(context);
    }
}
