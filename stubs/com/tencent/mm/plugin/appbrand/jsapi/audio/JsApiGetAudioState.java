package com.tencent.mm.plugin.appbrand.jsapi.audio;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "getAudioState" (the host is not part of this build). */
public class JsApiGetAudioState extends AppBrandJsApi {

    public JsApiGetAudioState() {
        super("getAudioState");
    }
}
