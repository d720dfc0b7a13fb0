package com.tencent.bugly.crashreport;

import android.util.Log;

/**
 * Stand-in for the crash reporting SDK: there is no crash report server here, so a caught exception handed in is
 * written to the log.
 */
public final class CrashReport {

    private CrashReport() {
    }

    public static void postCatchedException(Throwable throwable) {
        Log.w("CrashReport", "caught exception", throwable);
    }
}
