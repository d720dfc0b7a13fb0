package com.tencent.wework.foundation.logic;

import oicq.wlogin_sdk.request.WtloginHelper;

/**
 * The app's native core as the Java side reaches it: the profiles (the accounts on this device) and the settings the
 * server gives.
 */
public class Application {

    /**
     * One instance for the process; its managers are made once with it and shared by every caller.
     */
    private static final Application INSTANCE = new Application();

    private final ProfileManager profileManager = new ProfileManager();
    private final SettingManager settingManager = new SettingManager();
    private final WtloginHelper wtloginHelper = new WtloginHelper();

    public static Application getInstance() {
        return INSTANCE;
    }

    public ProfileManager GetProfileManager() {
        return profileManager;
    }

    public SettingManager GetSettingManager() {
        return settingManager;
    }

    public WtloginHelper GetWtloginHelper() {
        return wtloginHelper;
    }

    /** Writes the native core's logs into the file; there is no native core here, so there are none: false. */
    public boolean CollectLogs(String path) {
        // Callers must read false as no logs written.
        return false;
    }
}
