package com.tencent.mm.plugin.appbrand.jsapi;

/** Stand-in for the mini-program host's JS API "pageNotFoundCallback" (the host is not part of this build). */
public class JsApiPageNotFoundCallback extends AppBrandJsApi {

    public JsApiPageNotFoundCallback() {
        super("pageNotFoundCallback");
    }
}
