package com.tencent.mm.plugin.appbrand.jsapi.system;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "setVolume" (the host is not part of this build). */
public class JsApiSetVolume extends AppBrandJsApi {

    public JsApiSetVolume() {
        super("setVolume");
    }
}
