package com.tencent.mm.plugin.appbrand.jsapi;

/** Stand-in for the mini-program host's JS API "traceEvent" (the host is not part of this build). */
public class JsApiTraceEvent extends AppBrandJsApi {

    public JsApiTraceEvent() {
        super("traceEvent");
    }
}
