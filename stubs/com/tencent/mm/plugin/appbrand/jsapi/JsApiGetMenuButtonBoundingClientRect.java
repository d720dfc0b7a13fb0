package com.tencent.mm.plugin.appbrand.jsapi;

/** Stand-in for the mini-program host's JS API "getMenuButtonBoundingClientRect" (the host is not part of this build). */
public class JsApiGetMenuButtonBoundingClientRect extends AppBrandJsApi {

    public JsApiGetMenuButtonBoundingClientRect() {
        super("getMenuButtonBoundingClientRect");
    }
}
