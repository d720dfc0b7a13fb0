package com.tencent.mm.api;

/**
 * Stand-in for the mini-program runtime's list of the mini-programs that come with the app (the runtime is a host
 * not rebuilt here): each by the app id the app knows it under.
 */
public enum AppBrandPreInstall {
    WWBIZ_APPROVAL("wwbiz_approval");

    public final String appid;

    AppBrandPreInstall(String appid) {
        this.appid = appid;
    }
}
