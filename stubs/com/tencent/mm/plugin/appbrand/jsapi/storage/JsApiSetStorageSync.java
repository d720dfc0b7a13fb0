package com.tencent.mm.plugin.appbrand.jsapi.storage;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "setStorageSync" (the host is not part of this build). */
public class JsApiSetStorageSync extends AppBrandJsApi {

    public JsApiSetStorageSync() {
        super("setStorageSync");
    }
}
