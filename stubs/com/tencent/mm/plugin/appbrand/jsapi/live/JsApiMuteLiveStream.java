package com.tencent.mm.plugin.appbrand.jsapi.live;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "muteLiveStream" (the host is not part of this build). */
public class JsApiMuteLiveStream extends AppBrandJsApi {

    public JsApiMuteLiveStream() {
        super("muteLiveStream");
    }
}
