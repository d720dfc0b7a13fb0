package com.tencent.wework.enterprise.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;

public interface IEnterprise extends Service {

    static IEnterprise get() {
        return MK.service(IEnterprise.class);
    }
}
