package com.tencent.wework.launch.core;

/**
 * Whether this build runs mini-programs (app brand). The mini-program runtime is a host stand-in here, without the
 * runtime itself, so it does not.
 */
public final class AppBrandLaunchConfig {

    private AppBrandLaunchConfig() {
    }

    public static boolean isAppbrandSupport() {
        // This is a constant, so every mini-program check made through this class answers false.
        return false;
    }
}
