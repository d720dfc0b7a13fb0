package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "showTabBar" (the host is not part of this build). */
public class JsApiShowTabBar extends AppBrandJsApi {

    public JsApiShowTabBar() {
        super("showTabBar");
    }
}
