package com.tencent.mm.ui;

import android.util.Log;

/** Stand-in for the messenger UI library's log: hands on to Android's log, formatting with String.format. */
public final class WeUILog {

    private WeUILog() {
    }

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
