package com.tencent.smtt.sdk;

/**
 * Stand-in for the web engine's value callback: the engine here is Android's own WebView, so this is its
 * {@link android.webkit.ValueCallback} under the engine's name.
 */
public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
