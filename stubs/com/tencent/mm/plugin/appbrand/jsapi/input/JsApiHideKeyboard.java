package com.tencent.mm.plugin.appbrand.jsapi.input;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "hideKeyboard" (the host is not part of this build). */
public class JsApiHideKeyboard extends AppBrandJsApi {

    public JsApiHideKeyboard() {
        super("hideKeyboard");
    }
}
