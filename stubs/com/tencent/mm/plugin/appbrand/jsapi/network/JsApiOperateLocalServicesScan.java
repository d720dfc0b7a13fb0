package com.tencent.mm.plugin.appbrand.jsapi.network;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "operateLocalServicesScan" (the host is not part of this build). */
public class JsApiOperateLocalServicesScan extends AppBrandJsApi {

    public JsApiOperateLocalServicesScan() {
        super("operateLocalServicesScan");
    }
}
