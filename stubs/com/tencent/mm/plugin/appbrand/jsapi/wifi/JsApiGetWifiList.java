package com.tencent.mm.plugin.appbrand.jsapi.wifi;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "getWifiList" (the host is not part of this build). */
public class JsApiGetWifiList extends AppBrandJsApi {

    public JsApiGetWifiList() {
        super("getWifiList");
    }
}
