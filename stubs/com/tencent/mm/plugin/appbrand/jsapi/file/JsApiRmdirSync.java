package com.tencent.mm.plugin.appbrand.jsapi.file;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "rmdirSync" (the host is not part of this build). */
public class JsApiRmdirSync extends AppBrandJsApi {

    public JsApiRmdirSync() {
        super("rmdirSync");
    }
}
