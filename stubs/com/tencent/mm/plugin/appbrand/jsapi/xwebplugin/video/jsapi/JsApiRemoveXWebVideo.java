package com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.video.jsapi;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "removeXWebVideo" (the host is not part of this build). */
public class JsApiRemoveXWebVideo extends AppBrandJsApi {

    public JsApiRemoveXWebVideo() {
        super("removeXWebVideo");
    }
}
