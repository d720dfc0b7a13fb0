package com.tencent.wework.appstore.api;

/**
 * An app to install from the app store: the ids of the install options that it offers.
 */
public class AppStoreInstallInfo {
    public int[] installOptionIds = new int[0];
}
