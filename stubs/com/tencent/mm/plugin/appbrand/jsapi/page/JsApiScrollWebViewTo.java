package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "scrollWebViewTo" (the host is not part of this build). */
public class JsApiScrollWebViewTo extends AppBrandJsApi {

    public JsApiScrollWebViewTo() {
        super("scrollWebViewTo");
    }
}
