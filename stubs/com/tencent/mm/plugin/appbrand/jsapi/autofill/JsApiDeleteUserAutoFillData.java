package com.tencent.mm.plugin.appbrand.jsapi.autofill;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "deleteUserAutoFillData" (the host is not part of this build). */
public class JsApiDeleteUserAutoFillData extends AppBrandJsApi {

    public JsApiDeleteUserAutoFillData() {
        super("deleteUserAutoFillData");
    }
}
