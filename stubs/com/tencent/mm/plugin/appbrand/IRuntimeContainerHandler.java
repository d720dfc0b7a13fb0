package com.tencent.mm.plugin.appbrand;

/** Stand-in for the mini-program host (not rebuilt here): the container that runtimes are started in. */
public interface IRuntimeContainerHandler {
}
