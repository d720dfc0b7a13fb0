package com.tencent.mm.plugin.appbrand.jsapi.video;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "loadVideoResource" (the host is not part of this build). */
public class JsApiLoadVideoResource extends AppBrandJsApi {

    public JsApiLoadVideoResource() {
        super("loadVideoResource");
    }
}
