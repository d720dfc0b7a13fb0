package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "navigateTo" (the host is not part of this build). */
public class JsApiNavigateTo extends AppBrandJsApi {

    public JsApiNavigateTo() {
        super("navigateTo");
    }
}
