package com.tencent.mm.plugin.appbrand.jsapi;

/**
 * Stand-in for the mini-program host's web socket set-up: the host is not part of this build, so its sockets
 * go through no proxy.
 */
public final class WebSocketCustomizeForWxa {

    private WebSocketCustomizeForWxa() {
    }

    public static void setWebSocketProxy() {
    }
}
