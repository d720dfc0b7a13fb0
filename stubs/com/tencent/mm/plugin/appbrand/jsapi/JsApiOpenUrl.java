package com.tencent.mm.plugin.appbrand.jsapi;

/** Stand-in for the mini-program host's JS API "openUrl" (the host is not part of this build). */
public class JsApiOpenUrl extends AppBrandJsApi {

    public JsApiOpenUrl() {
        super("openUrl");
    }
}
