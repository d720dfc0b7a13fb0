package com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "exitMiniProgram" (the host is not part of this build). */
public class JsApiExitMiniProgram extends AppBrandJsApi {

    public JsApiExitMiniProgram() {
        super("exitMiniProgram");
    }
}
