package com.tencent.mm.api;

import android.content.Context;

import com.tencent.mm.autogen.events.StartAppBrandUIFromOuterEvent;
import com.tencent.wework.foundation.callback.CgiError;

import org.jdeferred.Deferred;

/**
 * Stand-in for the mini-program host's opener of trial (debug) packages: it opens the package of a link and
 * settles the callback with the result.
 */
public interface IJsApiDebugPkgOpener {

    void setCallback(Deferred<StartAppBrandUIFromOuterEvent.Result, CgiError, Void> callback);

    void handleQRLink(Context context, String link, int scene, Object extra);
}
