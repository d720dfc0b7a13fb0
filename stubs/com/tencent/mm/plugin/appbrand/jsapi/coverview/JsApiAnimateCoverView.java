package com.tencent.mm.plugin.appbrand.jsapi.coverview;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "animateCoverView" (the host is not part of this build). */
public class JsApiAnimateCoverView extends AppBrandJsApi {

    public JsApiAnimateCoverView() {
        super("animateCoverView");
    }
}
