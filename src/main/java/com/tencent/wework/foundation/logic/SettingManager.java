package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IGetSystemInfoCallback;
import com.tencent.wework.foundation.model.pb.WwAllconfig;

import serverstub.ServerStore;

/**
 * The settings the server gives the app. The system configuration is the one put in the server's store (kind
 * {@link ServerStore#SETTING}, id {@link #SYSTEM_CONFIG}); an empty one while none is.
 */
public class SettingManager {

    public static final String SYSTEM_CONFIG = "systemconfig";

    /** The system configuration as last received. */
    public WwAllconfig.systemconfig readSystemInfo() {
        WwAllconfig.systemconfig config = ServerStore.get(ServerStore.SETTING, SYSTEM_CONFIG);
        // Never null: while no config is stored, each call gets a new empty one.
        return config == null ? new WwAllconfig.systemconfig() : config;
    }

    /** Fetches the system configuration from the server (again when refresh) and hands it to the callback. */
    public void getSystemInfo(IGetSystemInfoCallback callback, boolean refresh) {
        // refresh changes nothing; the answer comes at once, and a null callback is allowed.
        if (callback != null) {
            callback.onResult(0, readSystemInfo());
        }
    }
}
