package com.tencent.mm.plugin.appbrand.jsapi.system;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "setKeepScreenOn" (the host is not part of this build). */
public class JsApiSetKeepScreenOn extends AppBrandJsApi {

    public JsApiSetKeepScreenOn() {
        super("setKeepScreenOn");
    }
}
