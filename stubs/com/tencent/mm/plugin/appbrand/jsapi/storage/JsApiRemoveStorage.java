package com.tencent.mm.plugin.appbrand.jsapi.storage;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "removeStorage" (the host is not part of this build). */
public class JsApiRemoveStorage extends AppBrandJsApi {

    public JsApiRemoveStorage() {
        super("removeStorage");
    }
}
