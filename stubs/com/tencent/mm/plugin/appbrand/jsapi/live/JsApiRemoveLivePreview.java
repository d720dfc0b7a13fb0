package com.tencent.mm.plugin.appbrand.jsapi.live;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "removeLivePreview" (the host is not part of this build). */
public class JsApiRemoveLivePreview extends AppBrandJsApi {

    public JsApiRemoveLivePreview() {
        super("removeLivePreview");
    }
}
