package com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "navigateBackMiniProgram" (the host is not part of this build). */
public class JsApiNavigateBackMiniProgram extends AppBrandJsApi {

    public JsApiNavigateBackMiniProgram() {
        super("navigateBackMiniProgram");
    }
}
