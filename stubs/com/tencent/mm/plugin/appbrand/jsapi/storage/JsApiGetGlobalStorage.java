package com.tencent.mm.plugin.appbrand.jsapi.storage;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "getGlobalStorage" (the host is not part of this build). */
public class JsApiGetGlobalStorage extends AppBrandJsApi {

    public JsApiGetGlobalStorage() {
        super("getGlobalStorage");
    }
}
