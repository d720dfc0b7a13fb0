package com.tencent.mm.plugin.appbrand.jsapi.live;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "removeLiveRoom" (the host is not part of this build). */
public class JsApiRemoveLiveRoom extends AppBrandJsApi {

    public JsApiRemoveLiveRoom() {
        super("removeLiveRoom");
    }
}
