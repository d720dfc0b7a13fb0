package com.tencent.mm.plugin.appbrand.jsapi.canvas;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "canvasPutImageData" (the host is not part of this build). */
public class JsApiCanvasPutImageData extends AppBrandJsApi {

    public JsApiCanvasPutImageData() {
        super("canvasPutImageData");
    }
}
