package com.tencent.mm.plugin.appbrand.jsapi.live;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "closeLiveStream" (the host is not part of this build). */
public class JsApiCloseLiveStream extends AppBrandJsApi {

    public JsApiCloseLiveStream() {
        super("closeLiveStream");
    }
}
