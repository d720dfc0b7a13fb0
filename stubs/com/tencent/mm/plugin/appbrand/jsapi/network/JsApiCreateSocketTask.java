package com.tencent.mm.plugin.appbrand.jsapi.network;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "createSocketTask" (the host is not part of this build). */
public class JsApiCreateSocketTask extends AppBrandJsApi {

    public JsApiCreateSocketTask() {
        super("createSocketTask");
    }
}
