package com.tencent.mm.plugin.appbrand.jsapi;

/** Stand-in for the mini-program host's JS API "getPermissionBytes" (the host is not part of this build). */
public class JsApiGetPermissionBytes extends AppBrandJsApi {

    public JsApiGetPermissionBytes() {
        super("getPermissionBytes");
    }
}
