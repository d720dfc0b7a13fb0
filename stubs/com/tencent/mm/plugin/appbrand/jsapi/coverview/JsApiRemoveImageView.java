package com.tencent.mm.plugin.appbrand.jsapi.coverview;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "removeImageView" (the host is not part of this build). */
public class JsApiRemoveImageView extends AppBrandJsApi {

    public JsApiRemoveImageView() {
        super("removeImageView");
    }
}
