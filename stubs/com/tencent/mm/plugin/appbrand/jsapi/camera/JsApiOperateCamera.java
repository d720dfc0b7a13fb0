package com.tencent.mm.plugin.appbrand.jsapi.camera;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "operateCamera" (the host is not part of this build). */
public class JsApiOperateCamera extends AppBrandJsApi {

    public JsApiOperateCamera() {
        super("operateCamera");
    }
}
