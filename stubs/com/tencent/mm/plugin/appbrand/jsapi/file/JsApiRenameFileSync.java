package com.tencent.mm.plugin.appbrand.jsapi.file;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "renameFileSync" (the host is not part of this build). */
public class JsApiRenameFileSync extends AppBrandJsApi {

    public JsApiRenameFileSync() {
        super("renameFileSync");
    }
}
