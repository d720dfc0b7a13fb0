package com.tencent.mm.plugin.appbrand.jsapi;

/** Stand-in for the mini-program host's JS API "makePhoneCall" (the host is not part of this build). */
public class JsApiMakePhoneCall extends AppBrandJsApi {

    public JsApiMakePhoneCall() {
        super("makePhoneCall");
    }
}
