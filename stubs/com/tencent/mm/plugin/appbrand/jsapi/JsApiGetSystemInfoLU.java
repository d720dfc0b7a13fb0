package com.tencent.mm.plugin.appbrand.jsapi;

/** Stand-in for the mini-program host's JS API "getSystemInfoLU" (the host is not part of this build). */
public class JsApiGetSystemInfoLU extends AppBrandJsApi {

    public JsApiGetSystemInfoLU() {
        super("getSystemInfoLU");
    }
}
