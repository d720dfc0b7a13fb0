package com.tencent.mm.plugin.appbrand.jsapi.file;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "renameFileAsync" (the host is not part of this build). */
public class JsApiRenameFileAsync extends AppBrandJsApi {

    public JsApiRenameFileAsync() {
        super("renameFileAsync");
    }
}
