package com.tencent.wework.appstore.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;

/** The app store's screens, as other parts open them. */
public interface IAppStore extends Service {

    static IAppStore get() {
        return MK.service(IAppStore.class);
    }

    Intent obtainIntent_AppDetailActivity(Context context, AppDetailActivity_Param param);

    Intent obtainIntent_AppStoreVendorPageActivity(AppStoreVendorPageActivity_Params params);
}
