package com.tencent.mm.plugin.appbrand.jsapi.lbs;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "enableLocationUpdateWxa" (the host is not part of this build). */
public class JsApiEnableLocationUpdateWxa extends AppBrandJsApi {

    public JsApiEnableLocationUpdateWxa() {
        super("enableLocationUpdateWxa");
    }
}
