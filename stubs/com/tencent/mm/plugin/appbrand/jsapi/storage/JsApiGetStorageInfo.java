package com.tencent.mm.plugin.appbrand.jsapi.storage;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "getStorageInfo" (the host is not part of this build). */
public class JsApiGetStorageInfo extends AppBrandJsApi {

    public JsApiGetStorageInfo() {
        super("getStorageInfo");
    }
}
