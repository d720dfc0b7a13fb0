package com.tencent.mm.plugin.appbrand.jsapi.input;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "setKeyboardValue" (the host is not part of this build). */
public class JsApiSetKeyboardValue extends AppBrandJsApi {

    public JsApiSetKeyboardValue() {
        super("setKeyboardValue");
    }
}
