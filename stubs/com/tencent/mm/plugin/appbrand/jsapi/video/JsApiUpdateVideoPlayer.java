package com.tencent.mm.plugin.appbrand.jsapi.video;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "updateVideoPlayer" (the host is not part of this build). */
public class JsApiUpdateVideoPlayer extends AppBrandJsApi {

    public JsApiUpdateVideoPlayer() {
        super("updateVideoPlayer");
    }
}
