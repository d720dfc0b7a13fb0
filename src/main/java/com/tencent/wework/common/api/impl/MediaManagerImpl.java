package com.tencent.wework.common.api.impl;

import com.tencent.wework.api.Service;
import com.tencent.wework.api.media.MediaRecorder;

import java.lang.ref.Reference;

import unnamed.MediaRecorderImpl;

/**
 * The app's media service: the voice recorder and player share it, and its state says which of them holds the
 * audio.
 */
public class MediaManagerImpl implements Service {

    public enum MediaState {
        IDLE, RECORD
    }

    /**
     * Starts IDLE. It is a plain public field that callers read and write directly.
     */
    public MediaState state = MediaState.IDLE;

    /**
     * Built with this manager while the field initialisers run.
     */
    private final MediaRecorder recorder = new MediaRecorderImpl(this);

    public MediaRecorder getRecorder() {
        return recorder;
    }

    /** Drops the callbacks a recorder or player held; null is allowed. */
    public static void clearCallbacks(Reference<?> callbacks) {
        // A null reference is ignored. clear() only drops the reference's referent; the object
        // lives on if something else holds it.
        if (callbacks != null) {
            callbacks.clear();
        }
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
