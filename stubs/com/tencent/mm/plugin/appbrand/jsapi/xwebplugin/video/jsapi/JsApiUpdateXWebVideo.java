package com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.video.jsapi;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "updateXWebVideo" (the host is not part of this build). */
public class JsApiUpdateXWebVideo extends AppBrandJsApi {

    public JsApiUpdateXWebVideo() {
        super("updateXWebVideo");
    }
}
