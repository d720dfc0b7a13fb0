package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the web engine's certificate error: what Android's own {@link android.net.http.SslError} tells.
 */
public interface SslError {

    int getPrimaryError();
}
