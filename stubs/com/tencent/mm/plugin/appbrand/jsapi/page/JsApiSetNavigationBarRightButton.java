package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "setNavigationBarRightButton" (the host is not part of this build). */
public class JsApiSetNavigationBarRightButton extends AppBrandJsApi {

    public JsApiSetNavigationBarRightButton() {
        super("setNavigationBarRightButton");
    }
}
