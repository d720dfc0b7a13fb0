package com.tencent.mm.plugin.appbrand.permission;

import com.tencent.mm.plugin.appbrand.AppBrandRuntime;

/** Stand-in for the mini-program host (not rebuilt here): the banned-API alert of one runtime. */
public class JsApiBannedAlertServiceLU implements IJsApiBannedAlertService {

    private final AppBrandRuntime runtime;

    public JsApiBannedAlertServiceLU(AppBrandRuntime runtime) {
        this.runtime = runtime;
    }
}
