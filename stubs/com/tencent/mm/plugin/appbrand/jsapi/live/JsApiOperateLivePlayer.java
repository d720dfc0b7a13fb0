package com.tencent.mm.plugin.appbrand.jsapi.live;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "operateLivePlayer" (the host is not part of this build). */
public class JsApiOperateLivePlayer extends AppBrandJsApi {

    public JsApiOperateLivePlayer() {
        super("operateLivePlayer");
    }
}
