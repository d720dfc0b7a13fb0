package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for the web engine's cookie sync: the engine here is Android's own WebView, whose cookie store
 * ({@link android.webkit.CookieManager}) writes its cookies out on flush.
 */
public class CookieSyncManager {

    private static final CookieSyncManager INSTANCE = new CookieSyncManager();

    public static CookieSyncManager createInstance(Context context) {
        return INSTANCE;
    }

    public static CookieSyncManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
