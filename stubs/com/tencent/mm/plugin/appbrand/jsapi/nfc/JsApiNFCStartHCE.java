package com.tencent.mm.plugin.appbrand.jsapi.nfc;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "nFCStartHCE" (the host is not part of this build). */
public class JsApiNFCStartHCE extends AppBrandJsApi {

    public JsApiNFCStartHCE(Object hceService, Object hceCallback) {
        super("nFCStartHCE");
    }
}
