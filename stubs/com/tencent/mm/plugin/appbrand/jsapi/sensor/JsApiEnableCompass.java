package com.tencent.mm.plugin.appbrand.jsapi.sensor;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "enableCompass" (the host is not part of this build). */
public class JsApiEnableCompass extends AppBrandJsApi {

    public JsApiEnableCompass() {
        super("enableCompass");
    }
}
