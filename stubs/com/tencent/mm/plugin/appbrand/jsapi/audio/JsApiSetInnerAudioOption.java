package com.tencent.mm.plugin.appbrand.jsapi.audio;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "setInnerAudioOption" (the host is not part of this build). */
public class JsApiSetInnerAudioOption extends AppBrandJsApi {

    public JsApiSetInnerAudioOption() {
        super("setInnerAudioOption");
    }
}
