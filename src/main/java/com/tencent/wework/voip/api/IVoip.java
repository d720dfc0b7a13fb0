package com.tencent.wework.voip.api;

import com.tencent.wecomponent.MK;

/**
 * The voice and video call service, with the voice-message recorder.
 */
public interface IVoip {

    static IVoip get() {
        return MK.service(IVoip.class);
    }

    /** Whether a call is going on (so the microphone or camera is taken); tells the user when showTip is set. */
    boolean checkVoip(boolean showTip);

    /** Whether a call is going on. */
    boolean isWorking();

    /** A new, unique name for a voice message file. */
    String createSpxMsgName();

    /** The path of the voice message file of the name. */
    String getVoiceMsgFilePath(String name);

    void stopRecord();

    /** The most members a group call may have. */
    int getVoipMaxSize();
}
