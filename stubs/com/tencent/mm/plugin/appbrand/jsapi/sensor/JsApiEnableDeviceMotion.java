package com.tencent.mm.plugin.appbrand.jsapi.sensor;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "enableDeviceMotion" (the host is not part of this build). */
public class JsApiEnableDeviceMotion extends AppBrandJsApi {

    public JsApiEnableDeviceMotion() {
        super("enableDeviceMotion");
    }
}
