package com.tencent.mm.plugin.appbrand.jsapi.bluetooth;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "writeBLECharacteristicValue" (the host is not part of this build). */
public class JsApiWriteBLECharacteristicValue extends AppBrandJsApi {

    public JsApiWriteBLECharacteristicValue() {
        super("writeBLECharacteristicValue");
    }
}
