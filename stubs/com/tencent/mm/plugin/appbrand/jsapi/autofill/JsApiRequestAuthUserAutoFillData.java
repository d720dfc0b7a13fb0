package com.tencent.mm.plugin.appbrand.jsapi.autofill;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "requestAuthUserAutoFillData" (the host is not part of this build). */
public class JsApiRequestAuthUserAutoFillData extends AppBrandJsApi {

    public JsApiRequestAuthUserAutoFillData() {
        super("requestAuthUserAutoFillData");
    }
}
