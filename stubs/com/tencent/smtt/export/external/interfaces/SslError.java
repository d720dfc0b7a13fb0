package com.tencent.smtt.export.external.interfaces;

import android.net.http.SslCertificate;

/**
 * Stand-in for the web engine's certificate error: what Android's own {@link android.net.http.SslError} tells.
 */
public interface SslError {

    SslCertificate getCertificate();

    int getPrimaryError();

    String getUrl();
}
