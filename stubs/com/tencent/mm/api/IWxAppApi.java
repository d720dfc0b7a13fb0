package com.tencent.mm.api;

import android.content.Context;

/**
 * Stand-in for the mini-program host's API. The mini-program runtime is not here: a launch is refused through the
 * callback.
 */
public class IWxAppApi {

    /** The code a launch fails with: no mini-program runtime. */
    public static final int ERROR_NO_RUNTIME = -1;

    private static final IWxAppApi INSTANCE = new IWxAppApi();

    public static IWxAppApi get() {
        return INSTANCE;
    }

    /**
     * Launches the mini-program (by user name or app id) at the path; the callback hears the failure, as no
     * mini-program runtime is here.
     */
    public void AppBrandLauncher_launch(Context context, String userName, String appId, String path, int pkgType,
            int version, int scene, IdKey_78503230.FromScene fromScene, FutureCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_NO_RUNTIME, "no mini-program runtime");
        }
    }
}
