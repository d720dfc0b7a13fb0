package com.tencent.mm.plugin.appbrand.jsapi.live;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "unpublishLiveStream" (the host is not part of this build). */
public class JsApiUnpublishLiveStream extends AppBrandJsApi {

    public JsApiUnpublishLiveStream() {
        super("unpublishLiveStream");
    }
}
