package com.tencent.mm.plugin.appbrand.jsapi.nfc;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "nFCStopHCE" (the host is not part of this build). */
public class JsApiNFCStopHCE extends AppBrandJsApi {

    public JsApiNFCStopHCE() {
        super("nFCStopHCE");
    }
}
