package com.tencent.mm.plugin.appbrand.jsapi.canvas;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "insertCanvas" (the host is not part of this build). */
public class JsApiInsertCanvas extends AppBrandJsApi {

    public JsApiInsertCanvas() {
        super("insertCanvas");
    }
}
