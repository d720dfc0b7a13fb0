package com.tencent.mm.plugin.appbrand.jsapi.file;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "readDirSync" (the host is not part of this build). */
public class JsApiReadDirSync extends AppBrandJsApi {

    public JsApiReadDirSync() {
        super("readDirSync");
    }
}
