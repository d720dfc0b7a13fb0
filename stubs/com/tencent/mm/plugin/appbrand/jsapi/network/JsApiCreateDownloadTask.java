package com.tencent.mm.plugin.appbrand.jsapi.network;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "createDownloadTask" (the host is not part of this build). */
public class JsApiCreateDownloadTask extends AppBrandJsApi {

    public JsApiCreateDownloadTask() {
        super("createDownloadTask");
    }
}
