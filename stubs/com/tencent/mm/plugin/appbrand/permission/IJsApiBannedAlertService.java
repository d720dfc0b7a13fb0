package com.tencent.mm.plugin.appbrand.permission;

/** Stand-in for the mini-program host (not rebuilt here): the service that tells the user a JS API is banned. */
public interface IJsApiBannedAlertService {
}
