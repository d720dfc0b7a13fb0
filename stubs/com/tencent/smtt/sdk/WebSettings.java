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
}
