package com.tencent.mm.plugin.appbrand.jsapi.file;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "saveFile" (the host is not part of this build). */
public class JsApiSaveFile extends AppBrandJsApi {

    public JsApiSaveFile() {
        super("saveFile");
    }
}
