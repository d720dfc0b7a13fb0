package com.tencent.mm.plugin.appbrand.jsapi.bluetooth;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "createBLEConnection" (the host is not part of this build). */
public class JsApiCreateBLEConnection extends AppBrandJsApi {

    public JsApiCreateBLEConnection() {
        super("createBLEConnection");
    }
}
