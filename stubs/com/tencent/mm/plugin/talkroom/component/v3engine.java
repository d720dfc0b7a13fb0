package com.tencent.mm.plugin.talkroom.component;

/**
 * Stand-in for the talk-room native engine's newer interface (outside code, not rebuilt): requests are serialized
 * protobuf messages; it keeps whether it is open and answers each call with 0 (no camera, no preview).
 */
public class v3engine {

    private boolean live;
    private boolean open;

    public int initLive(byte[] config) {
        live = true;
        return 0;
    }

    public int uninitLive() {
        live = false;
        return 0;
    }

    public int Open(v2engine.ILiveConEngineCallback callback, byte[] config) {
        open = live;
        return open ? 0 : -1;
    }

    public int Close() {
        open = false;
        return 0;
    }

    public int StartUp() {
        return 0;
    }

    public int IsFrontCamera() {
        return 0;
    }

    public String PreviewBeforeOpen() {
        return null;
    }

    public int RequestVideo(byte[] request) {
        return 0;
    }

    public int SetFrontOrBackCamera(byte[] request) {
        return 0;
    }

    public int StartAudio(byte[] request) {
        return 0;
    }

    public void StartOrStopSpeaker(byte[] request) {
    }

    public int StartVideo(byte[] request) {
        return 0;
    }

    public int StopVideo(byte[] request) {
        return 0;
    }

    public void OnMemberChanged(byte[] members) {
    }

    public int PauseOrResumeAudio(byte[] request) {
        return 0;
    }

    public int SetSpeakerMode(byte[] request) {
        return 0;
    }
}
