package com.tencent.tcd.jni;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.MessageCodec;

/**
 * Stand-in for the screen-cast SDK's Java-to-native call manager. Its native libraries ({@link #STAND_IN_LIBRARIES})
 * are not here and not rebuilt, so nothing is loaded for them and no native engine answers a call: each call returns
 * null, as a call the native side gives no reply to.
 */
public final class JCallCppMgr {

    /** The libraries whose calls this stand-in takes; loading one of them loads nothing. */
    public static final Set<String> STAND_IN_LIBRARIES = new HashSet<>(Arrays.asList("tcd_sender", "tcd_receiver", "xcast"));

    private JCallCppMgr() {
    }

    /** The native engine would start here; there is none. */
    public static void init(Context appContext) {
    }

    public static MessageCodec.MessageReader call(String method, MessageCodec.MessageWriter writer) {
        return null;
    }
}
