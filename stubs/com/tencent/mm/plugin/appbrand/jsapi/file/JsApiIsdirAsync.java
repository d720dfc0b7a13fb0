package com.tencent.mm.plugin.appbrand.jsapi.file;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "isdirAsync" (the host is not part of this build). */
public class JsApiIsdirAsync extends AppBrandJsApi {

    public JsApiIsdirAsync() {
        super("isdirAsync");
    }
}
