package com.tencent.mm.plugin.appbrand.jsapi.bio.soter;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "Built" (the host is not part of this build). */
public class JsApiLuggageCheckIsSupportSoterAuthentication extends AppBrandJsApi {

    public JsApiLuggageCheckIsSupportSoterAuthentication() {
        super("Built");
    }
}
