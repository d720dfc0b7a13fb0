package com.tencent.mm.plugin.appbrand.jsapi.wifi;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "startWifi" (the host is not part of this build). */
public class JsApiStartWifi extends AppBrandJsApi {

    public JsApiStartWifi() {
        super("startWifi");
    }
}
