package com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.video.jsapi;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "insertXWebVideo" (the host is not part of this build). */
public class JsApiInsertXWebVideo extends AppBrandJsApi {

    public JsApiInsertXWebVideo() {
        super("insertXWebVideo");
    }
}
