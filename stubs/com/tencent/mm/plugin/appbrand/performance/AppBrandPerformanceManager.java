package com.tencent.mm.plugin.appbrand.performance;

import com.tencent.mm.plugin.appbrand.AppBrandRuntime;

/** Stand-in for the mini-program host (not rebuilt here): the host's performance monitor, which this app does not run: its panel is never enabled. */
public final class AppBrandPerformanceManager {

    private AppBrandPerformanceManager() {
    }

    public static boolean isPanelEnabled(AppBrandRuntime runtime) {
        return false;
    }

    public static void startMonitoring(AppBrandRuntime runtime) {
    }
}
