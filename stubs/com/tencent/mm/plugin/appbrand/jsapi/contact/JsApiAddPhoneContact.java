package com.tencent.mm.plugin.appbrand.jsapi.contact;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "addPhoneContact" (the host is not part of this build). */
public class JsApiAddPhoneContact extends AppBrandJsApi {

    public JsApiAddPhoneContact() {
        super("addPhoneContact");
    }
}
