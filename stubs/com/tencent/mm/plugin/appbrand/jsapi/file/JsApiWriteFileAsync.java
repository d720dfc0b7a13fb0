package com.tencent.mm.plugin.appbrand.jsapi.file;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "writeFileAsync" (the host is not part of this build). */
public class JsApiWriteFileAsync extends AppBrandJsApi {

    public JsApiWriteFileAsync() {
        super("writeFileAsync");
    }
}
