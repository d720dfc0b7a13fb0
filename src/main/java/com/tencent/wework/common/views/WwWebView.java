package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import unnamed.UrlProvider;

/**
 * The app's web view: the engine's view, which also knows the url the app last asked it to show (before the
 * page has loaded, when the view itself has no url yet).
 */
public class WwWebView extends WebView implements UrlProvider {

    private String currentUrl;

    public WwWebView(Context context) {
        super(context);
    }

    public WwWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadUrl(String url) {
        // The url is recorded before the engine loads, so getCurrentUrl has it at once. Only this
        // overload records it.
        currentUrl = url;
        super.loadUrl(url);
    }

    /**
     * This sets the url to report without loading anything.
     */
    public void setCurrentUrl(String url) {
        currentUrl = url;
    }

    @Override
    public String getCurrentUrl() {
        return currentUrl;
    }
}
