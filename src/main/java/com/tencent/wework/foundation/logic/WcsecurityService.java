package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ReportBuffWithSceneCallback;

import serverstub.ServerStore;

/**
 * The client-security service of the native core: reports go to the server's store.
 */
public class WcsecurityService {

    /** Kind of the store entries holding the last report (byte[]) of each scene, under the scene. */
    public static final String SECURITY_REPORT = "securityReport";

    private static final WcsecurityService INSTANCE = new WcsecurityService();

    public static WcsecurityService getWcsecurityService() {
        return INSTANCE;
    }

    /** Stores the report under its scene; the callback is told it succeeded. */
    public void reportBuffWithScene(int scene, byte[] buff, ReportBuffWithSceneCallback callback) {
        // A later report of the same scene replaces the earlier one in the store, so only the last
        // report per scene is kept.
        ServerStore.put(SECURITY_REPORT, scene, buff);
        // The callback is told true every time, once the store holds the report.
        callback.onResult(true);
    }
}
