package com.tencent.mm.plugin.appbrand.jsapi.live;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "getLiveMembers" (the host is not part of this build). */
public class JsApiGetLiveMembers extends AppBrandJsApi {

    public JsApiGetLiveMembers() {
        super("getLiveMembers");
    }
}
