package com.tencent.mm.plugin.appbrand.jsapi.autofill;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "getUserAutoFillData" (the host is not part of this build). */
public class JsApiGetUserAutoFillData extends AppBrandJsApi {

    public JsApiGetUserAutoFillData() {
        super("getUserAutoFillData");
    }
}
