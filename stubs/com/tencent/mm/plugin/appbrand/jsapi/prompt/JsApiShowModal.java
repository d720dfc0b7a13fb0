package com.tencent.mm.plugin.appbrand.jsapi.prompt;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "showModal" (the host is not part of this build). */
public class JsApiShowModal extends AppBrandJsApi {

    public JsApiShowModal() {
        super("showModal");
    }
}
