package com.tencent.luggage.sdk.config;

/** Stand-in for the mini-program host (not rebuilt here): a runtime's system config. */
public class AppBrandSysConfigLU {
}
