package com.tencent.mm.plugin.appbrand.jsapi;

/** Stand-in for the mini-program host's JS API "getSetting" (the host is not part of this build). */
public class JsApiGetSetting extends AppBrandJsApi {

    public JsApiGetSetting() {
        super("getSetting");
    }
}
