package com.tencent.mm.plugin.appbrand.jsapi.network;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "createUploadTask" (the host is not part of this build). */
public class JsApiCreateUploadTask extends AppBrandJsApi {

    public JsApiCreateUploadTask() {
        super("createUploadTask");
    }
}
