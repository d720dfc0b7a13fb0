package com.tencent.mm.plugin.appbrand.jsapi.sensor;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "enableDeviceOrientation" (the host is not part of this build). */
public class JsApiEnableDeviceOrientation extends AppBrandJsApi {

    public JsApiEnableDeviceOrientation() {
        super("enableDeviceOrientation");
    }
}
