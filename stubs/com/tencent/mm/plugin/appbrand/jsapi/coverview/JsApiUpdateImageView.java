package com.tencent.mm.plugin.appbrand.jsapi.coverview;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "updateImageView" (the host is not part of this build). */
public class JsApiUpdateImageView extends AppBrandJsApi {

    public JsApiUpdateImageView() {
        super("updateImageView");
    }
}
