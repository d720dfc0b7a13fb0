package com.tencent.wework.contact.views;

import android.content.Context;

import com.tencent.wework.common.views.ContactListItemView;

/**
 * A row of the corp's own customer-service staff: a contact row with a status icon at the far right.
 */
public class InnerCustomerServiceContactListItemView extends ContactListItemView {

    public InnerCustomerServiceContactListItemView(Context context) {
        super(context);
    }

    /** The status icon at the far right; none for 0. */
    public void setRightRightDrawable(int resId) {
        // Passes resId unchanged to the contact row's right indicator icon.
        setRightIndicatorIcon(resId);
    }
}
