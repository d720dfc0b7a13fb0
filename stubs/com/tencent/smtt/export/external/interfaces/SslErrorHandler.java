package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the web engine's answer to a certificate error: go on loading, or cancel.
 */
public interface SslErrorHandler {

    void proceed();

    void cancel();
}
