package com.tencent.wework.setting.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;

import java.util.List;

import unnamed.CorpAppItem;

/** Finds an app in the enterprise's managed app list. */
public interface IEnterpriseAppManagerHelper extends Service {

    /**
     * This is a static interface method, so it is called as IEnterpriseAppManagerHelper.get().
     * Implementing classes do not inherit it.
     */
    static IEnterpriseAppManagerHelper get() {
        return MK.service(IEnterpriseAppManagerHelper.class);
    }

    /** The item of the list id, or null. */
    CorpAppItem findData(long id, List<CorpAppItem> list);

    /** The item of the app id, or null. */
    CorpAppItem findDataByAppId(long appId, List<CorpAppItem> list);
}
