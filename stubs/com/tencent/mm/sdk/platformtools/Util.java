package com.tencent.mm.sdk.platformtools;

/**
 * Stand-in for the mini-program host platform's text helpers: the tests and the clock that the runtime and its API pools call.
 */
public final class Util {

    private Util() {
    }

    /** True for null or empty text. */
    public static boolean isNullOrNil(String s) {
        return s == null || s.length() == 0;
    }

    /** The text, or "" for null. */
    public static String nullAsNil(String s) {
        return s == null ? "" : s;
    }

    /** The current time in milliseconds. */
    public static long nowMilliSecond() {
        return System.currentTimeMillis();
    }
}
