package com.tencent.mm.plugin.appbrand.jsapi.canvas;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "measureText" (the host is not part of this build). */
public class JsApiMeasureText extends AppBrandJsApi {

    public JsApiMeasureText() {
        super("measureText");
    }
}
