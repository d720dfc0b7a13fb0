package com.tencent.mm.plugin.appbrand.permission;

/** Stand-in for the mini-program host (not rebuilt here): the service that limits the logging of JS API calls. */
public interface IJsApiInvokeLogLimiter {
}
