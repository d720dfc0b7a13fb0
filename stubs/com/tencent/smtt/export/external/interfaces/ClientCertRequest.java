package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the web engine's request for a client certificate: the page is loaded without one.
 */
public interface ClientCertRequest {

    void cancel();
}
