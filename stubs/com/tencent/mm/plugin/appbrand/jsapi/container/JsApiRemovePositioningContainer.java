package com.tencent.mm.plugin.appbrand.jsapi.container;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

/** Stand-in for the mini-program host's JS API "removePositioningContainer" (the host is not part of this build). */
public class JsApiRemovePositioningContainer extends AppBrandJsApi {

    public JsApiRemovePositioningContainer() {
        super("removePositioningContainer");
    }
}
