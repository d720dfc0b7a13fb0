package com.tencent.mm.plugin.appbrand.jsapi.appdownload;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "getInstallState" (the host is not part of this build). */
public class JsApiGetInstallState extends AppBrandJsApi {

    public JsApiGetInstallState() {
        super("getInstallState");
    }
}
