package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "setNavigationBarTitle" (the host is not part of this build). */
public class JsApiSetNavigationBarTitle extends AppBrandJsApi {

    public JsApiSetNavigationBarTitle() {
        super("setNavigationBarTitle");
    }
}
