package com.tencent.mm.plugin.appbrand.jsapi.live;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "updateLiveStream" (the host is not part of this build). */
public class JsApiUpdateLiveStream extends AppBrandJsApi {

    public JsApiUpdateLiveStream() {
        super("updateLiveStream");
    }
}
