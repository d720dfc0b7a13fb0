package com.tencent.mm.plugin.appbrand.jsapi.share;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "hideShareMenu" (the host is not part of this build). */
public class JsApiHideShareMenu extends AppBrandJsApi {

    public JsApiHideShareMenu() {
        super("hideShareMenu");
    }
}
