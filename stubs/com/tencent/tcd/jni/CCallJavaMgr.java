package com.tencent.tcd.jni;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.JavaCppBridge;
import unnamed.MessageCodec;

/**
 * Stand-in for the screen-cast SDK's native-to-Java call manager (outside native code, not rebuilt). It keeps the
 * Java handlers registered by name and hands them back: {@link #callJava} is how the native side calls one, with
 * its encoded arguments, and gets the handler's encoded reply. A main-thread handler called from another thread
 * runs later on the main thread and gives no reply.
 */
public final class CCallJavaMgr {

    private static final Map<String, JavaCppBridge.CallHandler> HANDLERS = new HashMap<>();

    private CCallJavaMgr() {
    }

    public static synchronized void add(String method, JavaCppBridge.CallHandler handler) {
        HANDLERS.put(method, handler);
    }

    /** The reply of the handler registered under the method, or null when there is none or it gives none. */
    public static byte[] callJava(String method, byte[] args) throws IOException {
        final JavaCppBridge.CallHandler handler;
        synchronized (CCallJavaMgr.class) {
            handler = HANDLERS.get(method);
        }
        final MessageCodec.MessageReader reader = MessageCodec.readerFrom(args);
        if (handler == null || reader == null) {
            return null;
        }
        if (handler.isUiThread() && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.handle(reader);
                }
            });
            return null;
        }
        MessageCodec.MessageWriter reply = handler.handle(reader);
        return reply == null ? null : reply.finish();
    }
}
