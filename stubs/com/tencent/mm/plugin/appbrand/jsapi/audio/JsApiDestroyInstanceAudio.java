package com.tencent.mm.plugin.appbrand.jsapi.audio;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "destroyInstanceAudio" (the host is not part of this build). */
public class JsApiDestroyInstanceAudio extends AppBrandJsApi {

    public JsApiDestroyInstanceAudio() {
        super("destroyInstanceAudio");
    }
}
