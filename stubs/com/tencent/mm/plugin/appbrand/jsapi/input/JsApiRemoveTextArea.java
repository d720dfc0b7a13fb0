package com.tencent.mm.plugin.appbrand.jsapi.input;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "removeTextArea" (the host is not part of this build). */
public class JsApiRemoveTextArea extends AppBrandJsApi {

    public JsApiRemoveTextArea() {
        super("removeTextArea");
    }
}
