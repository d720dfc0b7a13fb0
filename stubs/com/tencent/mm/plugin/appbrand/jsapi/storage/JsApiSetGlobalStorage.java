package com.tencent.mm.plugin.appbrand.jsapi.storage;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "setGlobalStorage" (the host is not part of this build). */
public class JsApiSetGlobalStorage extends AppBrandJsApi {

    public JsApiSetGlobalStorage() {
        super("setGlobalStorage");
    }
}
