package com.tencent.mm.plugin.appbrand.permission;

import com.tencent.mm.plugin.appbrand.AppBrandRuntime;

/** Stand-in for the mini-program host (not rebuilt here): the checker of a runtime's API permissions. */
public class AppRuntimeApiPermissionController {

    private final AppBrandRuntime runtime;

    public AppRuntimeApiPermissionController(AppBrandRuntime runtime, int permissionLevel, boolean enabled) {
        this.runtime = runtime;
    }
}
