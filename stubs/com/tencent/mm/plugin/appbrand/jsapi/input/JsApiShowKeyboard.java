package com.tencent.mm.plugin.appbrand.jsapi.input;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "showKeyboard" (the host is not part of this build). */
public class JsApiShowKeyboard extends AppBrandJsApi {

    public JsApiShowKeyboard() {
        super("showKeyboard");
    }
}
