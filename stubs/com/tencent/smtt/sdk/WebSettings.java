package com.tencent.smtt.sdk;

/**
 * Stand-in for the web engine's page settings: each call is handed on to the settings of Android's own WebView.
 */
public class WebSettings {

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    /** The page's text sizes, as Android's own. */
    public enum TextSize {
        SMALLEST, SMALLER, NORMAL, LARGER, LARGEST
    }

    @SuppressWarnings("deprecation")
    public TextSize getTextSize() {
        return TextSize.valueOf(settings.getTextSize().name());
    }

    @SuppressWarnings("deprecation")
    public void setTextSize(TextSize size) {
        settings.setTextSize(android.webkit.WebSettings.TextSize.valueOf(size.name()));
    }

    public String getUserAgentString() {
        return settings.getUserAgentString();
    }

    public void setUserAgentString(String userAgent) {
        settings.setUserAgentString(userAgent);
    }

    public void setSupportMultipleWindows(boolean support) {
        settings.setSupportMultipleWindows(support);
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    public void setGeolocationEnabled(boolean enabled) {
        settings.setGeolocationEnabled(enabled);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean open) {
        settings.setJavaScriptCanOpenWindowsAutomatically(open);
    }

    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        settings.setMediaPlaybackRequiresUserGesture(require);
    }

    @SuppressWarnings("deprecation")
    public void setSavePassword(boolean save) {
        settings.setSavePassword(save);
    }

    /**
     * Android's WebView in its later releases ignores this setting and leaves saved form data to
     * the platform's autofill service.
     */
    @SuppressWarnings("deprecation")
    public void setSaveFormData(boolean save) {
        settings.setSaveFormData(save);
    }

    /**
     * Android's WebView in its later releases manages its database paths itself and ignores this
     * call.
     */
    @SuppressWarnings("deprecation")
    public void setDatabasePath(String path) {
        settings.setDatabasePath(path);
    }

    @SuppressWarnings("deprecation")
    public void setAppCacheEnabled(boolean enabled) {
        settings.setAppCacheEnabled(enabled);
    }

    @SuppressWarnings("deprecation")
    public void setAppCachePath(String path) {
        settings.setAppCachePath(path);
    }

    @SuppressWarnings("deprecation")
    public void setAppCacheMaxSize(long size) {
        settings.setAppCacheMaxSize(size);
    }
}
