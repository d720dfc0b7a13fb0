package com.tencent.mm.plugin.appbrand.jsapi.file;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "mkDirAsync" (the host is not part of this build). */
public class JsApiMkDirAsync extends AppBrandJsApi {

    public JsApiMkDirAsync() {
        super("mkDirAsync");
    }
}
