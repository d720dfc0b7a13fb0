package com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.video.jsapi;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "operateXWebVideo" (the host is not part of this build). */
public class JsApiOperateXWebVideo extends AppBrandJsApi {

    public JsApiOperateXWebVideo() {
        super("operateXWebVideo");
    }
}
