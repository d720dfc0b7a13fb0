package com.tencent.mm.plugin.appbrand.jsapi.share;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "updateShareMenuUpdatable" (the host is not part of this build). */
public class JsApiUpdateShareMenuUpdatable extends AppBrandJsApi {

    public JsApiUpdateShareMenuUpdatable() {
        super("updateShareMenuUpdatable");
    }
}
