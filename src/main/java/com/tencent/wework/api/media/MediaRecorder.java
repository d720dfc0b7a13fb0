package com.tencent.wework.api.media;

/**
 * The media service's voice recorder.
 */
public interface MediaRecorder {

    /** Records into the path in PCM, telling the callbacks; the manager's state is RECORD until it stops. */
    void startRecord(String path, MediaRecordCallbacks callbacks);

    /** Stops the recording (its callbacks told onComplete); true when it was stopped. */
    boolean stopRecord();

    /**
     * Stops the recording when the path is the recorder's own, and any recording when the recorder has no path of its
     * own; false for another path or an empty one.
     */
    boolean stopRecordFor(String path);
}
