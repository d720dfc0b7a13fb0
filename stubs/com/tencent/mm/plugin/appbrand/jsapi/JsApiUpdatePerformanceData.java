package com.tencent.mm.plugin.appbrand.jsapi;

/** Stand-in for the mini-program host's JS API "updatePerformanceData" (the host is not part of this build). */
public class JsApiUpdatePerformanceData extends AppBrandJsApi {

    public JsApiUpdatePerformanceData() {
        super("updatePerformanceData");
    }
}
