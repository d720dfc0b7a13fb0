package com.tencent.wework.contact.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wecomponent.MK;

/**
 * The contact selection service. Its body is the first commit's unnamed.SelectFactory (static members); the
 * registered implementation hands each call on to it.
 */
public interface ISelectFactory {

    static ISelectFactory get() {
        return MK.service(ISelectFactory.class);
    }

    /** The contact items that the selection screen put into its result intent, or null. */
    IContactItem[] getSelectedResultFromIntent(Intent intent);

    /** The forward operation (single, merged, one by one) that the selection screen put into its result. */
    int getForwardOpTypeFromIntent(Intent intent);

    /** Opens the selection screen for forwarding messages; its result comes to the activity's onActivityResult. */
    void openSelectForMsgForward(Activity activity, int requestCode, long pickTimeId, long pickTimeId2, String source);
}
