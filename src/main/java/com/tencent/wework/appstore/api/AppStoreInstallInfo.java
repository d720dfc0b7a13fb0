package com.tencent.wework.appstore.api;

import unnamed.AppStoreModels;

/**
 * An app to install from the app store: the app, the ids of the install options that it offers, and who installs
 * it (vid, avatar and name, as the install request's vendor).
 */
public class AppStoreInstallInfo {
    /**
     * Starts empty, not null, so it can be looped over without a check.
     */
    public int[] installOptionIds = new int[0];
    public AppStoreModels.AppInfo appInfo;
    public long vid;
    public String avatarUrl;
    public String name;

    public AppStoreInstallInfo() {
    }

    /**
     * Only the app is set; vid, avatar and name stay unset.
     */
    public AppStoreInstallInfo(AppStoreModels.AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
