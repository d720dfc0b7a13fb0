package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "hideNavigationBar" (the host is not part of this build). */
public class JsApiHideNavigationBar extends AppBrandJsApi {

    public JsApiHideNavigationBar() {
        super("hideNavigationBar");
    }
}
