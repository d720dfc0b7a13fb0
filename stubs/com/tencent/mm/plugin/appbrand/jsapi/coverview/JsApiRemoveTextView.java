package com.tencent.mm.plugin.appbrand.jsapi.coverview;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "removeTextView" (the host is not part of this build). */
public class JsApiRemoveTextView extends AppBrandJsApi {

    public JsApiRemoveTextView() {
        super("removeTextView");
    }
}
