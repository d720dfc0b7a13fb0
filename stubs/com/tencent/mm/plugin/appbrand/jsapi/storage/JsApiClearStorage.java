package com.tencent.mm.plugin.appbrand.jsapi.storage;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "clearStorage" (the host is not part of this build). */
public class JsApiClearStorage extends AppBrandJsApi {

    public JsApiClearStorage() {
        super("clearStorage");
    }
}
