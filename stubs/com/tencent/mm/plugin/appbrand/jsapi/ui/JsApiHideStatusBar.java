package com.tencent.mm.plugin.appbrand.jsapi.ui;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "hideStatusBar" (the host is not part of this build). */
public class JsApiHideStatusBar extends AppBrandJsApi {

    public JsApiHideStatusBar() {
        super("hideStatusBar");
    }
}
