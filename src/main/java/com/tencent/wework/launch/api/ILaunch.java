package com.tencent.wework.launch.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;

public interface ILaunch extends Service {

    static ILaunch get() {
        return MK.service(ILaunch.class);
    }
}
