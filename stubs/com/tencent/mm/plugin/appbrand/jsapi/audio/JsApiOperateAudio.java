package com.tencent.mm.plugin.appbrand.jsapi.audio;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "operateAudio" (the host is not part of this build). */
public class JsApiOperateAudio extends AppBrandJsApi {

    public JsApiOperateAudio() {
        super("operateAudio");
    }
}
