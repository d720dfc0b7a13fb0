package com.tencent.mm.plugin.appbrand.jsapi.bluetooth;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "stopBluetoothDevicesDiscovery" (the host is not part of this build). */
public class JsApiStopBluetoothDevicesDiscovery extends AppBrandJsApi {

    public JsApiStopBluetoothDevicesDiscovery() {
        super("stopBluetoothDevicesDiscovery");
    }
}
