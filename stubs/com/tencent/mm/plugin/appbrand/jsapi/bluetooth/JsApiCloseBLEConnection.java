package com.tencent.mm.plugin.appbrand.jsapi.bluetooth;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "closeBLEConnection" (the host is not part of this build). */
public class JsApiCloseBLEConnection extends AppBrandJsApi {

    public JsApiCloseBLEConnection() {
        super("closeBLEConnection");
    }
}
