package com.tencent.mm.plugin.appbrand.jsapi.input;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "updateTextArea" (the host is not part of this build). */
public class JsApiUpdateTextArea extends AppBrandJsApi {

    public JsApiUpdateTextArea() {
        super("updateTextArea");
    }
}
