package com.tencent.mm.plugin.appbrand.jsapi.sensor;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "enableAccelerometer" (the host is not part of this build). */
public class JsApiEnableAccelerometer extends AppBrandJsApi {

    public JsApiEnableAccelerometer() {
        super("enableAccelerometer");
    }
}
