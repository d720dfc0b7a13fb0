package com.tencent.mm.autogen.events;

import android.content.Context;

/**
 * Stand-in for the mini-program host's event that opens a mini-program from outside it: what to open, and the
 * result.
 */
public class StartAppBrandUIFromOuterEvent {

    /** What to open: the mini-program, its version and page, and where the request comes from. */
    public static class Data {
        public Context context;
        public String userName;
        public String appId;
        public String relativeURL;
        public int appVersion;
        public int scene;
        public String sceneNote;
        public String downloadURL;
        public int openType;
        public String checkSumMd5;
        public boolean showTipsIfNeed;
        public final LaunchParams launchParamsOptional = new LaunchParams();
        public String webviewOpenSourceAppID;
        public String webviewOpenSourceUrl;
        public String webviewOpenPrivateData;
    }

    /** Optional launch parameters: the extra JSON that the mini-program is given. */
    public static class LaunchParams {
        public String extJson;
    }

    /** Whether the mini-program opened, and the host's message. */
    public static class Result {
        public boolean openOk;
        public String returnMsg;
    }

    public final Data data = new Data();
}
