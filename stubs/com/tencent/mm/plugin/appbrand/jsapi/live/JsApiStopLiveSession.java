package com.tencent.mm.plugin.appbrand.jsapi.live;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "stopLiveSession" (the host is not part of this build). */
public class JsApiStopLiveSession extends AppBrandJsApi {

    public JsApiStopLiveSession() {
        super("stopLiveSession");
    }
}
