package com.tencent.wework.enterprise.api;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;
import com.tencent.wework.common.model.OpenApiEngineKey;

/** The enterprise's own pages: calendar and to-dos. */
public interface IEnterprise extends Service {

    static IEnterprise get() {
        return MK.service(IEnterprise.class);
    }

    /**
     * Opens the visible range screen on the range for the request code: its picker is the native contact picker
     * or the web one, and the range comes back as the activity's result or is saved for the app.
     */
    void startEnterpriseAppManagerVisualRangeActivity(Activity activity, boolean nativeSelect, boolean returnResult,
            OpenApiEngineKey.VisualRange range, String jsSource, int requestCode);
}
