package com.tencent.mm.plugin.appbrand.jsapi.ibeacon;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "getBeacons" (the host is not part of this build). */
public class JsApiGetBeacons extends AppBrandJsApi {

    public JsApiGetBeacons() {
        super("getBeacons");
    }
}
