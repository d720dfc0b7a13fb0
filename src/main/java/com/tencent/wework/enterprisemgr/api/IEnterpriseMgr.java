package com.tencent.wework.enterprisemgr.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;

public interface IEnterpriseMgr extends Service {

    static IEnterpriseMgr get() {
        return MK.service(IEnterpriseMgr.class);
    }
}
