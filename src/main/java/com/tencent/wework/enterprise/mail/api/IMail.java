package com.tencent.wework.enterprise.mail.api;

import com.tencent.wecomponent.MK;

/**
 * The mail service. Its members are each called by one part only, and written there.
 */
public interface IMail {

    static IMail get() {
        return MK.service(IMail.class);
    }
}
