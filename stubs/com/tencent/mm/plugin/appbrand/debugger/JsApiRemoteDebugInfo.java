package com.tencent.mm.plugin.appbrand.debugger;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "remoteDebugInfo" (the host is not part of this build). */
public class JsApiRemoteDebugInfo extends AppBrandJsApi {

    public JsApiRemoteDebugInfo() {
        super("remoteDebugInfo");
    }
}
