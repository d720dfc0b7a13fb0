package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

/**
 * Stand-in for the web engine's resource request: what Android's own {@link android.webkit.WebResourceRequest}
 * tells of it.
 */
public interface WebResourceRequest {

    Uri getUrl();

    boolean isForMainFrame();

    Map<String, String> getRequestHeaders();
}
