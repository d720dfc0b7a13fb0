package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "switchTab" (the host is not part of this build). */
public class JsApiSwitchTab extends AppBrandJsApi {

    public JsApiSwitchTab() {
        super("switchTab");
    }
}
