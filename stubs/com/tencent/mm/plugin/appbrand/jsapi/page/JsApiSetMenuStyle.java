package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "setMenuStyle" (the host is not part of this build). */
public class JsApiSetMenuStyle extends AppBrandJsApi {

    public JsApiSetMenuStyle() {
        super("setMenuStyle");
    }
}
