package com.tencent.wework.contact.api;

import com.tencent.wecomponent.MK;

/**
 * The contact manager service. Its members are each called by one part only, and written there.
 */
public interface IContactManager {

    static IContactManager get() {
        return MK.service(IContactManager.class);
    }
}
