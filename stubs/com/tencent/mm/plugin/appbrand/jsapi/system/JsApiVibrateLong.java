package com.tencent.mm.plugin.appbrand.jsapi.system;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "vibrateLong" (the host is not part of this build). */
public class JsApiVibrateLong extends AppBrandJsApi {

    public JsApiVibrateLong() {
        super("vibrateLong");
    }
}
