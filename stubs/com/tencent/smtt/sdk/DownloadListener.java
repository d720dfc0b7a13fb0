package com.tencent.smtt.sdk;

/**
 * Stand-in for the web engine's download listener: Android's own {@link android.webkit.DownloadListener} under the
 * engine's name.
 */
public interface DownloadListener extends android.webkit.DownloadListener {
}
