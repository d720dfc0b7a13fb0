package com.tencent.mm.plugin.appbrand.jsapi.canvas;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "drawCanvas" (the host is not part of this build). */
public class JsApiDrawCanvas extends AppBrandJsApi {

    public JsApiDrawCanvas() {
        super("drawCanvas");
    }
}
