package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the web engine's answer to a page's prompt: hands on to Android's own
 * {@link android.webkit.JsPromptResult}.
 */
public interface JsPromptResult {

    void cancel();
}
