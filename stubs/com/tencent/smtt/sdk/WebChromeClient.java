package com.tencent.smtt.sdk;

import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;

/**
 * Stand-in for the web engine's page-UI callbacks; {@link WebView#setWebChromeClient} hands Android's own
 * {@link android.webkit.WebChromeClient} calls on to it. Each default does what Android's does.
 */
public class WebChromeClient {

    /** The file chooser's request, as Android's own. */
    public abstract static class FileChooserParams {

        public abstract CharSequence getTitle();

        public abstract String[] getAcceptTypes();
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    /** Returns true when the app answers the page's prompt itself (through the result). */
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /** Returns true when the app shows a chooser and later hands the picked files to the callback. */
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }
}
