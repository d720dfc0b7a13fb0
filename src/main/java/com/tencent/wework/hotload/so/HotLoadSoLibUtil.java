package com.tencent.wework.hotload.so;

import com.tencent.tcd.jni.JCallCppMgr;

/**
 * Loads the app's native libraries by name.
 */
public final class HotLoadSoLibUtil {

    /**
     * The class holds static helpers only, so it is never instantiated.
     */
    private HotLoadSoLibUtil() {
    }

    /**
     * Loads lib{name}.so; throws UnsatisfiedLinkError when the library is not there. The screen-cast SDK's libraries
     * are stood in for in Java (JCallCppMgr): nothing is loaded for them.
     */
    public static void loadLibrary(String name) {
        // The check comes before loading, so a stood-in name never reaches System.loadLibrary.
        if (JCallCppMgr.STAND_IN_LIBRARIES.contains(name)) {
            return;
        }
        System.loadLibrary(name);
    }
}
