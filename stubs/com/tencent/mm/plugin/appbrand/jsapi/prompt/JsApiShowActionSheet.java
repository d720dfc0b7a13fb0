package com.tencent.mm.plugin.appbrand.jsapi.prompt;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "showActionSheet" (the host is not part of this build). */
public class JsApiShowActionSheet extends AppBrandJsApi {

    public JsApiShowActionSheet() {
        super("showActionSheet");
    }
}
