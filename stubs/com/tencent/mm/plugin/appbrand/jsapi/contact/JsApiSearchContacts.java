package com.tencent.mm.plugin.appbrand.jsapi.contact;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "searchContacts" (the host is not part of this build). */
public class JsApiSearchContacts extends AppBrandJsApi {

    public JsApiSearchContacts() {
        super("searchContacts");
    }
}
