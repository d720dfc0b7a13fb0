package com.tencent.mm.plugin.appbrand.jsapi.share;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "showShareMenu" (the host is not part of this build). */
public class JsApiShowShareMenu extends AppBrandJsApi {

    public JsApiShowShareMenu() {
        super("showShareMenu");
    }
}
