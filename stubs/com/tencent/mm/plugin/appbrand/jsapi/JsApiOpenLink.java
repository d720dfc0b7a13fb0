package com.tencent.mm.plugin.appbrand.jsapi;

/** Stand-in for the mini-program host's JS API "openLink" (the host is not part of this build). */
public class JsApiOpenLink extends AppBrandJsApi {

    public JsApiOpenLink() {
        super("openLink");
    }
}
