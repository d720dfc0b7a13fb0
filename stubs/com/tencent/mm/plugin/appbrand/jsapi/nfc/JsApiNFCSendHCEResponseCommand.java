package com.tencent.mm.plugin.appbrand.jsapi.nfc;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "nFCSendHCEResponseCommand" (the host is not part of this build). */
public class JsApiNFCSendHCEResponseCommand extends AppBrandJsApi {

    public JsApiNFCSendHCEResponseCommand() {
        super("nFCSendHCEResponseCommand");
    }
}
