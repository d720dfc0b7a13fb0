package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "redirectTo" (the host is not part of this build). */
public class JsApiRedirectTo extends AppBrandJsApi {

    public JsApiRedirectTo() {
        super("redirectTo");
    }
}
