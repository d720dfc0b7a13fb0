package com.tencent.mm.opensdk.modelbiz;

/**
 * Stand-in for the messenger open SDK's request to open a mini program: the program's user name and page path.
 */
public class WXLaunchMiniProgram {

    public static class Req {
        public String userName;
        public String path;
    }
}
