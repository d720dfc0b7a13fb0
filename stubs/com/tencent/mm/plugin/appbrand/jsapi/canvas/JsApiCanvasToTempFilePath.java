package com.tencent.mm.plugin.appbrand.jsapi.canvas;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "canvasToTempFilePath" (the host is not part of this build). */
public class JsApiCanvasToTempFilePath extends AppBrandJsApi {

    public JsApiCanvasToTempFilePath() {
        super("canvasToTempFilePath");
    }
}
