package com.tencent.mm.plugin.appbrand.jsapi;

/** Stand-in for the mini-program host's JS API "writeCommData" (the host is not part of this build). */
public class JsApiWriteCommData extends AppBrandJsApi {

    public JsApiWriteCommData() {
        super("writeCommData");
    }
}
