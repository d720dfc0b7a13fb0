package com.tencent.wework.msg.api;

import com.tencent.wecomponent.MK;

/**
 * The customer service of conversations: which inner customer-service accounts the login user serves as.
 */
public interface ICustomerManager {

    /**
     * Asks MK for the registered implementation on every call.
     */
    static ICustomerManager get() {
        return MK.service(ICustomerManager.class);
    }

    /** Whether the user of the id is the login user or an inner customer-service account that it serves as. */
    boolean isSelfInnerCustomerService(long userId);
}
