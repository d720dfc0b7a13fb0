package com.tencent.wework.api.model;

import android.content.Intent;
import android.os.Bundle;

/** This app's answer to an app's request: an error code (0 for success), sent to the app's package (descPkg). */
public class WWBaseRespMessage extends WWBaseMessage {

    /** The action of the broadcast that carries an answer. */
    public static final String ACTION_RESP = "com.tencent.wework.api.model.ACTION_RESP";

    public int errCode;
    public String descPkg;

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putInt("_wwapi_errcode", errCode);
    }

    /** The broadcast to the app's package that carries the answer. */
    public Intent toIntent() {
        // A fresh bundle, so the extras hold only this answer's fields.
        Bundle extras = new Bundle();
        toBundle(extras);
        // setPackage(descPkg) keeps the broadcast to that package's receivers, so descPkg must be
        // set before this call.
        return new Intent(ACTION_RESP).setPackage(descPkg).putExtras(extras);
    }
}
