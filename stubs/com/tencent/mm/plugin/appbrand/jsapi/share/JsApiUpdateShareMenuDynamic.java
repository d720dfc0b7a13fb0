package com.tencent.mm.plugin.appbrand.jsapi.share;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "updateShareMenuDynamic" (the host is not part of this build). */
public class JsApiUpdateShareMenuDynamic extends AppBrandJsApi {

    public JsApiUpdateShareMenuDynamic() {
        super("updateShareMenuDynamic");
    }
}
