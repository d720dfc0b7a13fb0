package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "hideNavigationBarLoading" (the host is not part of this build). */
public class JsApiHideNavigationBarLoading extends AppBrandJsApi {

    public JsApiHideNavigationBarLoading() {
        super("hideNavigationBarLoading");
    }
}
