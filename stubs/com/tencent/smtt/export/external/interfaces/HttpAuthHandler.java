package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the web engine's answer to an HTTP authentication request.
 */
public interface HttpAuthHandler {

    void proceed(String username, String password);

    void cancel();
}
