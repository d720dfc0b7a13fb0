package com.tencent.wework.api.model;

import android.os.Bundle;

/** A messenger contact's profile that an app opens in this one, by its profile code. */
public class WWOpenProfile extends WWBaseMessage {

    public String profileCode;

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        // An absent key leaves profileCode null.
        profileCode = bundle.getString("_wwprofileapi_code");
    }
}
