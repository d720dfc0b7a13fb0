package com.tencent.wework.appstore.model;

/** An app of the app store. */
public class App {

    private final String mName;
    private final String mIconUrl;
    private final boolean mInstalled;

    public App(String name, String iconUrl, boolean installed) {
        mName = name;
        mIconUrl = iconUrl;
        mInstalled = installed;
    }

    public String getName() {
        return mName;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public boolean isInstalled() {
        return mInstalled;
    }
}
