package com.tencent.smtt.sdk;

/**
 * Stand-in for the web engine's cookie store: the engine here is Android's own WebView, so each call is handed on
 * to {@link android.webkit.CookieManager}.
 */
public class CookieManager {

    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public String getCookie(String url) {
        return android.webkit.CookieManager.getInstance().getCookie(url);
    }

    public void setAcceptCookie(boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }

    public void flush() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
