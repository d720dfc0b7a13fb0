package com.tencent.mm.api;

import android.app.Activity;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.wework.api.Service;

import java.util.Map;

/**
 * Stand-in for the mini-program host's entry: the host (its activity transitions and its app-message adapter) is not
 * here, so the services it hands to the start are plain ones that do nothing; nor is the web engine's file reader.
 */
public class IWxApp {

    private static final IWxApp INSTANCE = new IWxApp();

    public static IWxApp get() {
        return INSTANCE;
    }

    /** The host's activity transition configuration, as a service; a plain one here. */
    public Service initActivityTransitionConf() {
        return new Service() {
        };
    }

    /** The host's adapter of app messages, as a service; a plain one here. */
    public Service initAppMessageAdapter() {
        return new Service() {
        };
    }

    /** The error the file reader is refused with: the web engine's file reader is not here. */
    public static final int ERROR_NO_FILE_READER = -1;

    /** Opens the file (a path, or a JSON object of the path and its extension) in the web engine's file reader. */
    public int openFileReader(Activity activity, String file, Map<String, String> params,
            ValueCallback<String> callback) {
        return ERROR_NO_FILE_READER;
    }
}
