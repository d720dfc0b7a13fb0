package com.tencent.mm.plugin.appbrand.jsapi.canvas;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "canvasGetImageData" (the host is not part of this build). */
public class JsApiCanvasGetImageData extends AppBrandJsApi {

    public JsApiCanvasGetImageData() {
        super("canvasGetImageData");
    }
}
