package com.tencent.mm.plugin.appbrand.jsapi.prompt;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "showToast" (the host is not part of this build). */
public class JsApiShowToast extends AppBrandJsApi {

    public JsApiShowToast() {
        super("showToast");
    }
}
