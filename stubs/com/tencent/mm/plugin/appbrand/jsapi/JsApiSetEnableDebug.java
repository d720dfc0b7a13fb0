package com.tencent.mm.plugin.appbrand.jsapi;

/** Stand-in for the mini-program host's JS API "setEnableDebug" (the host is not part of this build). */
public class JsApiSetEnableDebug extends AppBrandJsApi {

    public JsApiSetEnableDebug() {
        super("setEnableDebug");
    }
}
