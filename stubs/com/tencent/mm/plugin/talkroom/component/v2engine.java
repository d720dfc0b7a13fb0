package com.tencent.mm.plugin.talkroom.component;

import com.tencent.mm.plugin.voip.model.IVoipJni;
import com.tencent.wecall.talkroom.model.VoiceEngineConf;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the talk-room native voice and video engine (outside code, a device-facing engine, not rebuilt). It
 * keeps whether it is open and has no audio or video: it decodes no frame, gives no audio data and no QoS report.
 */
public class v2engine implements IVoipJni {

    public enum WorkMode {
        WorkModeGuest, WorkModeHost, WorkModeMultiTalk
    }

    /** Encoder sizes, from small to large; shift moves by the average network level. */
    public enum VideoSendModeFullSizeParams {
        LOW, MID, HIGH;

        public VideoSendModeFullSizeParams shift(int level) {
            int index = Math.max(0, Math.min(values().length - 1, ordinal() + Integer.signum(level)));
            return values()[index];
        }
    }

    /** Told by the engine of its events. */
    public interface ILiveConEngineCallback {
    }

    public static int VOICE_SAMPLERATE = 16000;
    public static int VOICE_FRAME_DURATION = 20;

    public byte[] field_capInfo;
    public int field_videoremoteImgWidth;
    public int field_videoremoteImgHeight;
    public int field_videoremoteImgLength;
    public int field_videoremoteMember;
    public int field_videoremoteMode;
    public int field_sub_videoremoteImgWidth;
    public int field_sub_videoremoteImgHeight;
    public int field_sub_videoremoteImgLength;
    public int field_sub_videoremoteMember;
    public int field_sub_videoremoteMode;

    private boolean live;
    private boolean open;

    public int initLive(int netType, int cpuFlag, String libPath, int hdSound) {
        live = true;
        field_capInfo = new byte[0];
        return 0;
    }

    public int uninitLive() {
        live = false;
        return 0;
    }

    public void setClientID(String clientId) {
    }

    public int OpenV2(ILiveConEngineCallback callback, VoiceEngineConf conf, byte[] config) {
        open = live;
        return open ? 0 : -1;
    }

    public int Close() {
        open = false;
        return 0;
    }

    public int GetAudioData(byte[] buffer, int length, AtomicInteger outLength, AtomicInteger outFlags) {
        outLength.set(0);
        return 0;
    }

    public int SendVideo(int format, byte[] frame, int length, int width, int height, int rotation) {
        return open ? 0 : -1;
    }

    public int SendVideoByteBuffer(int format, ByteBuffer frame, int length, int width, int height, int rotation) {
        return open ? 0 : -1;
    }

    public int Send(byte[] data, short type, int length) {
        return open ? 0 : -1;
    }

    public int SendRawData(byte[] data, int length) {
        return open ? 0 : -1;
    }

    public int GetVoiceActivity(int memberId) {
        return 0;
    }

    public void SetQosData(byte[] data) {
    }

    public void OnMembersChanged(int[] memberIds) {
    }

    public void onNetworkChange(int networkType) {
    }

    public void ResetEncodeParams(VideoSendModeFullSizeParams params) {
    }

    public int PauseOrResumeAudio(boolean pause) {
        return 0;
    }

    public int SwitchPstnMode(boolean pstn) {
        return 0;
    }

    public int SetAppCmdLong(int cmd, long value) {
        return 0;
    }

    @Override
    public int setAppCmd(int cmd) {
        return 0;
    }

    @Override
    public int setAppCmd(int cmd, int value) {
        return 0;
    }

    @Override
    public int setAppCmd(int cmd, byte[] value, int length) {
        return 0;
    }

    /** No report: returns 0 bytes. */
    public int GetQosReport(byte[] buffer, int length) {
        return 0;
    }

    /** No decoded frame: returns -1. */
    public int GetDecodeVideo(int[] frame) {
        return -1;
    }

    public int GetDecodeVideo(int[] frame, int memberId) {
        return -1;
    }

    public void getSampleRate(AtomicInteger sampleRate, AtomicInteger frameDuration) {
        sampleRate.set(VOICE_SAMPLERATE);
        frameDuration.set(VOICE_FRAME_DURATION);
    }
}
