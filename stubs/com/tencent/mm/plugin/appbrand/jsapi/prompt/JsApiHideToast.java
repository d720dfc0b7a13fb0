package com.tencent.mm.plugin.appbrand.jsapi.prompt;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "hideToast" (the host is not part of this build). */
public class JsApiHideToast extends AppBrandJsApi {

    public JsApiHideToast() {
        super("hideToast");
    }
}
