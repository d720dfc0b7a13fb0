package com.tencent.mm.plugin.appbrand.config;

/** Stand-in for the mini-program host (not rebuilt here): the launch config of a mini program. */
public class AppBrandInitConfig {

    public String appId;
}
