package com.tencent.mm.plugin.appbrand.jsapi.sensor;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "enableGyroscope" (the host is not part of this build). */
public class JsApiEnableGyroscope extends AppBrandJsApi {

    public JsApiEnableGyroscope() {
        super("enableGyroscope");
    }
}
