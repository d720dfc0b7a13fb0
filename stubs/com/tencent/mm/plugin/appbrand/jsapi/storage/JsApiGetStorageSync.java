package com.tencent.mm.plugin.appbrand.jsapi.storage;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "getStorageSync" (the host is not part of this build). */
public class JsApiGetStorageSync extends AppBrandJsApi {

    public JsApiGetStorageSync() {
        super("getStorageSync");
    }
}
