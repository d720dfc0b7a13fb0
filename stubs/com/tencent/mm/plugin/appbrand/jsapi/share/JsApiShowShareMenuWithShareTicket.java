package com.tencent.mm.plugin.appbrand.jsapi.share;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "showShareMenuWithShareTicket" (the host is not part of this build). */
public class JsApiShowShareMenuWithShareTicket extends AppBrandJsApi {

    public JsApiShowShareMenuWithShareTicket() {
        super("showShareMenuWithShareTicket");
    }
}
