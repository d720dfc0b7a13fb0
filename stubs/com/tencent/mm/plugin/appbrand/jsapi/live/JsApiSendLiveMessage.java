package com.tencent.mm.plugin.appbrand.jsapi.live;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "sendLiveMessage" (the host is not part of this build). */
public class JsApiSendLiveMessage extends AppBrandJsApi {

    public JsApiSendLiveMessage() {
        super("sendLiveMessage");
    }
}
