package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "setTabBarItem" (the host is not part of this build). */
public class JsApiSetTabBarItem extends AppBrandJsApi {

    public JsApiSetTabBarItem() {
        super("setTabBarItem");
    }
}
