package com.tencent.mm.plugin.appbrand.jsapi;

/** Stand-in for the mini-program host's JS API "verifyPlugin" (the host is not part of this build). */
public class JsApiVerifyPlugin extends AppBrandJsApi {

    public JsApiVerifyPlugin() {
        super("verifyPlugin");
    }
}
