package com.tencent.mm.plugin.appbrand.jsapi.bio.soter;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "luggageStartSoterAuthentication" (the host is not part of this build). */
public class JsApiLuggageStartSoterAuthentication extends AppBrandJsApi {

    public JsApiLuggageStartSoterAuthentication(Class<?> authenticationUi) {
        super("luggageStartSoterAuthentication");
    }
}
