package com.tencent.mm.plugin.appbrand.permission;

/** Stand-in for the mini-program host (not rebuilt here): the one JS API log limiter of all runtimes. */
public final class JsApiInvokeLogLimiterLU implements IJsApiInvokeLogLimiter {

    public static final JsApiInvokeLogLimiterLU INSTANCE = new JsApiInvokeLogLimiterLU();

    private JsApiInvokeLogLimiterLU() {
    }
}
