package com.tencent.wework.customerservice.api;

import android.content.Context;

import com.tencent.wecomponent.MK;

import unnamed.Callback3;

/**
 * The customer service (external contacts) service.
 */
public interface ICustomerService {

    static ICustomerService get() {
        return MK.service(ICustomerService.class);
    }

    /** Tells the user the customer limit is reached; the callback gets whether they chose to expand it. */
    void showCustomerAtTheLimitToOperateDialog(Context context, String tips, Callback3<Boolean> resultCallback);

    /** Opens the user's own customer-service conversation from an operation entry of the scene. */
    void startMyCustomerServiceConversationFromOperationEntry(int scene);
}
