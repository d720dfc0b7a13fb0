package com.tencent.mm.plugin.appbrand.jsapi.bluetooth;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "getBLEDeviceServices" (the host is not part of this build). */
public class JsApiGetBLEDeviceServices extends AppBrandJsApi {

    public JsApiGetBLEDeviceServices() {
        super("getBLEDeviceServices");
    }
}
