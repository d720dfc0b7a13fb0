package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "hideTabBar" (the host is not part of this build). */
public class JsApiHideTabBar extends AppBrandJsApi {

    public JsApiHideTabBar() {
        super("hideTabBar");
    }
}
