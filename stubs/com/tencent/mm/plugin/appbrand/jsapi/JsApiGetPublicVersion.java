package com.tencent.mm.plugin.appbrand.jsapi;

/** Stand-in for the mini-program host's JS API "getPublicVersion" (the host is not part of this build). */
public class JsApiGetPublicVersion extends AppBrandJsApi {

    public JsApiGetPublicVersion() {
        super("getPublicVersion");
    }
}
