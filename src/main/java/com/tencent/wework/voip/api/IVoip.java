package com.tencent.wework.voip.api;

import com.tencent.wecall.talkroom.model.TalkRoomService;
import com.tencent.wecomponent.MK;
import com.tencent.wework.audio.AudioConfig;

import org.jdeferred.Promise;

import unnamed.VoiceRecordCallback;

/**
 * The voice and video call service, with the voice-message recorder.
 */
public interface IVoip {

    /**
     * This is static on the interface, so it is reached as IVoip.get() and is not inherited.
     */
    static IVoip get() {
        return MK.service(IVoip.class);
    }

    /** Whether a call is going on (so the microphone or camera is taken); tells the user when showTip is set. */
    boolean checkVoip(boolean showTip);

    /** Updates the call engine's audio settings for this device from the server's. */
    void updateAdapterConfig();

    /**
     * Enters the open talk (voice room) of the invite code: the talk-room SDK is set up, activated with the code
     * and the room entered; fails with the reason.
     */
    Promise<Void, String, Void> enterOpenTalk(Object context, String code, String ticket);

    /** Whether a call is going on. */
    boolean isWorking();

    /** Takes the calls for the business type when no call is going on; false when one is. */
    boolean acquireLocked(int businessType);

    /** The business type that holds the calls; 0 when none does. */
    int getType();

    /** Whether the call going on is an open talk entered by a page. */
    boolean isHWOpenTalk();

    /** The ticket that the open talk going on was entered with; null when none. */
    String getEnterOpenTalkTicket();

    /** Whether the call's sound is on the speaker. */
    boolean isSpeakerOn();

    /** The call's engine service, whose setSpeaker moves its sound to or from the speaker. */
    TalkRoomService getSpeakerSwitch();

    /** A new, unique name for a voice message file. */
    String createSpxMsgName();

    /** The path of the voice message file of the name. */
    String getVoiceMsgFilePath(String name);

    /** Records a voice message of the name (see getVoiceMsgFilePath); the callback is told its progress. */
    void startRecord(String name, AudioConfig.RECMODE mode, VoiceRecordCallback callback);

    /** Records into the file of the path. */
    void startRecord_RecordEngine(String path, VoiceRecordCallback callback, AudioConfig.RECMODE mode);

    /** Whether no recording is going on. */
    boolean isStopRecordState();

    /**
     * Ends the recording that startRecord or startRecord_RecordEngine began. isStopRecordState
     * tells whether one is still going.
     */
    void stopRecord();

    /** The server's auto-start guide setting (the phone's settings screens and the guide's pictures), or null. */
    unnamed.VoipProto.TripleStringMessage getAutoStartCmpConfig();

    /** The most members a group call may have. */
    int getVoipMaxSize();

    /**
     * Plays the voice message's file (from the server's file store); the callback hears it start, end and fail.
     * The file's keys, the conversation and message ids, and whether to play by the speaker are not used here.
     */
    void startVoiceMsgPlay(String fileId, String fileName, long size, int encryptSize, String aesKey,
            long conversationId, long messageId, long subId, int contentType, byte[] encryptKey, byte[] randomKey,
            byte[] sessionId, byte[] md5, boolean speaker, unnamed.VoicePlayCallback2 callback);
}
