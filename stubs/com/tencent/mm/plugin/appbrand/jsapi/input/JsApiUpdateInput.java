package com.tencent.mm.plugin.appbrand.jsapi.input;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "updateInput" (the host is not part of this build). */
public class JsApiUpdateInput extends AppBrandJsApi {

    public JsApiUpdateInput() {
        super("updateInput");
    }
}
