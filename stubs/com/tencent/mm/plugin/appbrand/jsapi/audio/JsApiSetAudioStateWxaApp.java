package com.tencent.mm.plugin.appbrand.jsapi.audio;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "setAudioStateWxaApp" (the host is not part of this build). */
public class JsApiSetAudioStateWxaApp extends AppBrandJsApi {

    public JsApiSetAudioStateWxaApp() {
        super("setAudioStateWxaApp");
    }
}
