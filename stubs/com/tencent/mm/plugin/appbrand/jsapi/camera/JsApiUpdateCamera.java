package com.tencent.mm.plugin.appbrand.jsapi.camera;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "updateCamera" (the host is not part of this build). */
public class JsApiUpdateCamera extends AppBrandJsApi {

    public JsApiUpdateCamera() {
        super("updateCamera");
    }
}
