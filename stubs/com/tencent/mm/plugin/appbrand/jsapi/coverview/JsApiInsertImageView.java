package com.tencent.mm.plugin.appbrand.jsapi.coverview;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "insertImageView" (the host is not part of this build). */
public class JsApiInsertImageView extends AppBrandJsApi {

    public JsApiInsertImageView() {
        super("insertImageView");
    }
}
