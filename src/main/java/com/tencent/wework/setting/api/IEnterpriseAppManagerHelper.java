package com.tencent.wework.setting.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;

import java.util.List;

import unnamed.AppItem2;

/** Finds an app in the enterprise's managed app list. */
public interface IEnterpriseAppManagerHelper extends Service {

    static IEnterpriseAppManagerHelper get() {
        return MK.service(IEnterpriseAppManagerHelper.class);
    }

    /** The item of the list id, or null. */
    AppItem2 findData(long id, List<AppItem2> list);

    /** The item of the app id, or null. */
    AppItem2 findDataByAppId(long appId, List<AppItem2> list);
}
