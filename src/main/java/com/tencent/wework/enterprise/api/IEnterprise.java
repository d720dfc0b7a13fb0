package com.tencent.wework.enterprise.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;

/** The enterprise's own pages: calendar and to-dos. */
public interface IEnterprise extends Service {

    static IEnterprise get() {
        return MK.service(IEnterprise.class);
    }
}
