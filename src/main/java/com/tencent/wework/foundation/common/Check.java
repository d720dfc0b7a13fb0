package com.tencent.wework.foundation.common;

import android.os.Looper;

import unnamed.Logger3;

/**
 * Checks of how the app's code is called: a call meant for the main thread from another is logged.
 */
public final class Check {

    /**
     * No instances; the checks are static.
     */
    private Check() {
    }

    public static void ensureInMainThread() {
        // Compares loopers, so a thread with no looper counts as off the main thread too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Only logs, with a Throwable so the caller's stack shows; the call is never stopped.
            Logger3.w("Check", "not in the main thread", Thread.currentThread().getName(), new Throwable());
        }
    }

    /** Logs the message as an error unless the condition holds; the caller goes on either way. */
    public static void assertTrue(boolean condition, String message) {
        if (!condition) {
            Logger3.e("Check", message);
        }
    }
}
