package com.tencent.mm.plugin.appbrand.jsapi.file;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "writeFileSync" (the host is not part of this build). */
public class JsApiWriteFileSync extends AppBrandJsApi {

    public JsApiWriteFileSync() {
        super("writeFileSync");
    }
}
