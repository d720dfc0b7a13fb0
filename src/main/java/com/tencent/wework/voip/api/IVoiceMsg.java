package com.tencent.wework.voip.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.audio.AudioConfig;

import unnamed.VoiceRecordCallback;

/**
 * The voice message service: records the microphone into a file and plays voice files.
 */
public interface IVoiceMsg {

    static IVoiceMsg get() {
        return MK.service(IVoiceMsg.class);
    }

    /**
     * Starts recording into the file; false (and the callback told onError) when a recording is going on or the
     * microphone can't be opened.
     */
    boolean startRecord(String path, AudioConfig.RECMODE mode, VoiceRecordCallback callback);

    /**
     * While this is true, startRecord returns false.
     */
    boolean isRecording();

    /**
     * Ends the recording that startRecord began.
     */
    void stopRecord();

    void stopPlay();
}
