package com.tencent.mm.plugin.appbrand.jsapi.camera;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "insertCamera" (the host is not part of this build). */
public class JsApiInsertCamera extends AppBrandJsApi {

    public JsApiInsertCamera() {
        super("insertCamera");
    }
}
