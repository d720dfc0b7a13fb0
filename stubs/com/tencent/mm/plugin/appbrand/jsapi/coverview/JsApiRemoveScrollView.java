package com.tencent.mm.plugin.appbrand.jsapi.coverview;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "removeScrollView" (the host is not part of this build). */
public class JsApiRemoveScrollView extends AppBrandJsApi {

    public JsApiRemoveScrollView() {
        super("removeScrollView");
    }
}
