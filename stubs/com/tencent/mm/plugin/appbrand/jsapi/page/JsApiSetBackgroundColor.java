package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "setBackgroundColor" (the host is not part of this build). */
public class JsApiSetBackgroundColor extends AppBrandJsApi {

    public JsApiSetBackgroundColor() {
        super("setBackgroundColor");
    }
}
