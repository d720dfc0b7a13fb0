package com.tencent.mm.plugin.appbrand.jsapi.bluetooth;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "getBLEDeviceCharacteristics" (the host is not part of this build). */
public class JsApiGetBLEDeviceCharacteristics extends AppBrandJsApi {

    public JsApiGetBLEDeviceCharacteristics() {
        super("getBLEDeviceCharacteristics");
    }
}
