package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "setDisplayOrientation" (the host is not part of this build). */
public class PrivateJsApiSetDisplayOrientation extends AppBrandJsApi {

    public PrivateJsApiSetDisplayOrientation() {
        super("setDisplayOrientation");
    }
}
