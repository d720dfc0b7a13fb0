package com.tencent.mm.plugin.appbrand.jsapi.modularize;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "createLoadSubPackageTask" (the host is not part of this build). */
public class JsApiCreateLoadSubPackageTask extends AppBrandJsApi {

    public JsApiCreateLoadSubPackageTask() {
        super("createLoadSubPackageTask");
    }
}
