package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

/**
 * Stand-in for the web engine's page-load callbacks; {@link WebView#setWebViewClient} hands Android's own
 * {@link android.webkit.WebViewClient} calls on to it.
 */
public class WebViewClient {

    /** Returns true when the app handles the url itself and the page must not load it. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
