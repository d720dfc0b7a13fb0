package com.tencent.mm.plugin.appbrand.jsapi.file;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "appendFile" (the host is not part of this build). */
public class JsApiAppendFile extends AppBrandJsApi {

    public JsApiAppendFile() {
        super("appendFile");
    }
}
