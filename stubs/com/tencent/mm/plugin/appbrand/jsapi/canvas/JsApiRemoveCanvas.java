package com.tencent.mm.plugin.appbrand.jsapi.canvas;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "removeCanvas" (the host is not part of this build). */
public class JsApiRemoveCanvas extends AppBrandJsApi {

    public JsApiRemoveCanvas() {
        super("removeCanvas");
    }
}
