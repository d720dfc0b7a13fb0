package com.tencent.mm.plugin.appbrand.jsapi.ui;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "showStatusBar" (the host is not part of this build). */
public class JsApiShowStatusBar extends AppBrandJsApi {

    public JsApiShowStatusBar() {
        super("showStatusBar");
    }
}
