package com.tencent.wework.hotload.so;

/**
 * Loads the app's native libraries by name.
 */
public final class HotLoadSoLibUtil {

    private HotLoadSoLibUtil() {
    }

    /** Loads lib{name}.so; throws UnsatisfiedLinkError when the library is not there. */
    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
