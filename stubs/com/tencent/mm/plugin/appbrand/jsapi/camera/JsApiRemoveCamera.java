package com.tencent.mm.plugin.appbrand.jsapi.camera;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "removeCamera" (the host is not part of this build). */
public class JsApiRemoveCamera extends AppBrandJsApi {

    public JsApiRemoveCamera() {
        super("removeCamera");
    }
}
