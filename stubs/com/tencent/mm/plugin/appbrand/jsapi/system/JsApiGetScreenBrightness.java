package com.tencent.mm.plugin.appbrand.jsapi.system;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "getScreenBrightness" (the host is not part of this build). */
public class JsApiGetScreenBrightness extends AppBrandJsApi {

    public JsApiGetScreenBrightness() {
        super("getScreenBrightness");
    }
}
