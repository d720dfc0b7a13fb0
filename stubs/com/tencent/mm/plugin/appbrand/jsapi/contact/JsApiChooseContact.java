package com.tencent.mm.plugin.appbrand.jsapi.contact;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "chooseContact" (the host is not part of this build). */
public class JsApiChooseContact extends AppBrandJsApi {

    public JsApiChooseContact() {
        super("chooseContact");
    }
}
