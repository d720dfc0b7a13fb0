package com.tencent.wework.appstore.api;

/** The app detail screen's param: the app's id, and where it was opened from. */
public class AppDetailActivity_Param {
    public String appId;
    public int scene;
    /**
     * Never null on a new param, so sourceInfo.fromSource can be set directly.
     */
    public AppStoreScene sourceInfo = new AppStoreScene();
}
