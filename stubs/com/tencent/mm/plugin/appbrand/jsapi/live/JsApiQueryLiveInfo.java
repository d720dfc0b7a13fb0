package com.tencent.mm.plugin.appbrand.jsapi.live;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "queryLiveInfo" (the host is not part of this build). */
public class JsApiQueryLiveInfo extends AppBrandJsApi {

    public JsApiQueryLiveInfo() {
        super("queryLiveInfo");
    }
}
