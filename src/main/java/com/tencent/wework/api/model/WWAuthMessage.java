package com.tencent.wework.api.model;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/** The sign-in (SSO) of an app through this one: the app's request, and the answer with the code or an error. */
public class WWAuthMessage {

    public static class Req extends WWBaseMessage {

        /** The app's url scheme, which the sign-in page goes back to. */
        public String sch;
        public String state;
        public int sdkVer;

        @Override
        public boolean checkArgs() {
            // state is optional. The scheme, app id and transaction must all be non-empty for the
            // request to pass.
            return !TextUtils.isEmpty(sch) && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(transaction);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            sch = bundle.getString("_wwauthapi_sch");
            state = bundle.getString("_wwauthapi_state");
            // A missing sdk version reads as 0, Bundle.getInt's default.
            sdkVer = bundle.getInt("_wwapi_sdkver");
        }
    }

    public static class Resp extends WWBaseRespMessage {

        public String schema;
        public String code;
        public String state;

        /** Takes the code and state of the sign-in page's return address; without a code the sign-in failed. */
        public void fromUri(Uri uri) {
            code = uri.getQueryParameter("code");
            state = uri.getQueryParameter("state");
            // An empty or absent code counts as failure (-1). state is taken either way.
            errCode = TextUtils.isEmpty(code) ? -1 : 0;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            // schema is not written; only code, state and the base fields go into the bundle.
            bundle.putString("_wwauthapi_code", code);
            bundle.putString("_wwauthapi_state", state);
        }
    }
}
