package com.tencent.wework.setting.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;

public interface ISetting extends Service {

    static ISetting get() {
        return MK.service(ISetting.class);
    }
}
