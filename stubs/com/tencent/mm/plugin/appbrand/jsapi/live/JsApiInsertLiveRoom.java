package com.tencent.mm.plugin.appbrand.jsapi.live;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "insertLiveRoom" (the host is not part of this build). */
public class JsApiInsertLiveRoom extends AppBrandJsApi {

    public JsApiInsertLiveRoom() {
        super("insertLiveRoom");
    }
}
