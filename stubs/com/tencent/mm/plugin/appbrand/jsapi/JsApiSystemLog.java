package com.tencent.mm.plugin.appbrand.jsapi;

/** Stand-in for the mini-program host's JS API "systemLog" (the host is not part of this build). */
public class JsApiSystemLog extends AppBrandJsApi {

    public JsApiSystemLog() {
        super("systemLog");
    }
}
