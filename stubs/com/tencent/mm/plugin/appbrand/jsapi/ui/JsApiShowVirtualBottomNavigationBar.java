package com.tencent.mm.plugin.appbrand.jsapi.ui;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "showVirtualBottomNavigationBar" (the host is not part of this build). */
public class JsApiShowVirtualBottomNavigationBar extends AppBrandJsApi {

    public JsApiShowVirtualBottomNavigationBar() {
        super("showVirtualBottomNavigationBar");
    }
}
