package com.tencent.mm.plugin.appbrand.jsapi.bluetooth;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "getBluetoothAdapterState" (the host is not part of this build). */
public class JsApiGetBluetoothAdapterState extends AppBrandJsApi {

    public JsApiGetBluetoothAdapterState() {
        super("getBluetoothAdapterState");
    }
}
