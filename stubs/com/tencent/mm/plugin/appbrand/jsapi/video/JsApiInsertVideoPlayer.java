package com.tencent.mm.plugin.appbrand.jsapi.video;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "insertVideoPlayer" (the host is not part of this build). */
public class JsApiInsertVideoPlayer extends AppBrandJsApi {

    public JsApiInsertVideoPlayer() {
        super("insertVideoPlayer");
    }
}
