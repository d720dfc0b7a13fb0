package com.tencent.mm.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.utils.FileUtil;

import com.tencent.wework.foundation.callback.CgiError;

import com.tencent.mm.autogen.events.StartAppBrandUIFromOuterEvent;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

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

    /** The MIME type of mini-program package files (.wxapkg). */
    public String AppBrandWxapkgViewer_MimeType() {
        return "application/x-wxapkg";
    }

    /** The intent that views the file: without the runtime's package viewer, the system's viewer of the type. */
    public Intent AppBrandWxapkgViewer_getIntent(String path, String mimeType) {
        return FileUtil.getViewIntent(path, mimeType);
    }

    /** The prefix of a trial (debug) package link. */
    public String WxAppDebugPkgLoader_TRIAL_PREFIX() {
        return "wxtrial://";
    }

    /** The prefix of a trial package link that carries a launch error. */
    public String WxAppDebugPkgLoader_TRIAL_ERROR_PREFIX() {
        return "wxtrial://error";
    }

    /** Loads and launches the (trial) package of the link; refused through the callback, as no runtime is here. */
    public void WxAppDebugPkgLoader_launch(Activity activity, String url, boolean trial, FutureCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_NO_RUNTIME, "no mini-program runtime");
        }
    }

    /** The opener of trial (debug) packages by their link: refused through its callback, as no runtime is here. */
    public IJsApiDebugPkgOpener new_JsApiDebugPkgOpener() {
        return new IJsApiDebugPkgOpener() {
            private Deferred<StartAppBrandUIFromOuterEvent.Result, CgiError, Void> callback;

            @Override
            public void setCallback(Deferred<StartAppBrandUIFromOuterEvent.Result, CgiError, Void> callback) {
                this.callback = callback;
            }

            @Override
            public void handleQRLink(Context context, String link, int scene, Object extra) {
                if (callback != null && callback.isPending()) {
                    callback.reject(new CgiError(ERROR_NO_RUNTIME, "no mini-program runtime"));
                }
            }
        };
    }

    /** Resolves the code's link (A8Key) to the mini-program it opens: rejected, as no host account is here. */
    public Promise<String, CgiError, Void> WxAppAccount_getA8Key(Activity activity, String url) {
        return new DeferredObject<String, CgiError, Void>().reject(new CgiError(ERROR_NO_RUNTIME, "no host account"));
    }

    /** A launch callback that, when the launch fails, opens the fail-safe url (when there is one) as a web page. */
    public FutureCallback new_WebUrlFutureCallback(final Activity activity, final String url) {
        return new FutureCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(int code, String message) {
                if (url != null && url.length() > 0) {
                    com.tencent.wework.common.web.JsWebLauncher.openUrl(activity, "", url);
                }
            }
        };
    }
}
