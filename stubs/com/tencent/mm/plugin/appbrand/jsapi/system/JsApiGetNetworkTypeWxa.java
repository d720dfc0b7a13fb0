package com.tencent.mm.plugin.appbrand.jsapi.system;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "getNetworkTypeWxa" (the host is not part of this build). */
public class JsApiGetNetworkTypeWxa extends AppBrandJsApi {

    public JsApiGetNetworkTypeWxa() {
        super("getNetworkTypeWxa");
    }
}
