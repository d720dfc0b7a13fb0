package com.tencent.mm.plugin.appbrand.jsapi.live;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "pauseLiveSession" (the host is not part of this build). */
public class JsApiPauseLiveSession extends AppBrandJsApi {

    public JsApiPauseLiveSession() {
        super("pauseLiveSession");
    }
}
