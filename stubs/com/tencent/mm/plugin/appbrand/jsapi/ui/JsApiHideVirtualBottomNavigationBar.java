package com.tencent.mm.plugin.appbrand.jsapi.ui;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "hideVirtualBottomNavigationBar" (the host is not part of this build). */
public class JsApiHideVirtualBottomNavigationBar extends AppBrandJsApi {

    public JsApiHideVirtualBottomNavigationBar() {
        super("hideVirtualBottomNavigationBar");
    }
}
