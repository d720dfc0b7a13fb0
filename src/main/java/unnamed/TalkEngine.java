/*
 * Declares the operations of a talk-room audio and video engine: opening, starting and closing it,
 * audio, speaker and camera control, video send and request, state queries and event callbacks.
 * TalkRoomEngineImpl is one implementation, and MultiVideoSwitchThread polls queryMemberInfo and
 * toggles setWorking around its loop.
 */
package unnamed;

import com.tencent.mm.plugin.talkroom.component.nano.EngineJniProtocals;
import com.tencent.mm.plugin.talkroom.component.v2engine;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public interface TalkEngine {
   int GetAudioData(byte[] buffer, int length, AtomicInteger outLength, AtomicInteger outFlags);

   int IsFrontCamera();

   String PreviewBeforeOpen();

   int RequestVideo(byte[] request);

   int SendVideo(int format, byte[] frame, int length, int width, int height, int rotation);

   int SendVideoByteBuffer(int format, ByteBuffer frame, int length, int width, int height, int rotation);

   int SetFrontOrBackCamera(byte[] request);

   int StartAudio(byte[] request);

   void StartOrStopSpeaker(byte[] request);

   int StartUp();

   int StartVideo(byte[] request);

   int StopVideo(byte[] request);

   int bindVideo(int memberId, long value);

   int closeEngine(boolean flag);

   int configure(int option, boolean value);

   byte[] getStatsBytes();

   int getIntState(int key);

   EngineJniProtocals.QosReport getQosReport();

   int initEngine(boolean flag, byte[] config);

   boolean isEnabled(int key);

   void onControlData(byte[] data);

   void onEngineData(byte[] data, short type, int length);

   void onEngineEvent(CsCmdProtos.Location2 location, int value);

   void onEngineMessage(EngineCallbackInfo info, String message);

   void onMemberChanged(int[] memberIds, byte[] data);

   void onNetworkChange(int networkType);

   void onRoomEvent(int event);

   void onStart();

   void onStateChanged(int state);

   void onStringEvent(String value);

   int openEngine(v2engine.ILiveConEngineCallback callback, CsCmdProtos.RoomDetail roomDetail, byte[] config);

   int pauseOrResumeAudio(boolean pause);

   /**
    * MultiVideoSwitchThread passes flags 0 and reads result right after, treating ret 1 as a new
    * frame for result.memberId.
    */
   int queryMemberInfo(TalkRoomContext.VideoFrameResult result, int flags);

   void releaseResources();

   void resetState();

   void setMuted(boolean muted);

   void setSpeakerOn(boolean on);

   /**
    * MultiVideoSwitchThread sets true when its run begins and false on its normal exit.
    */
   void setWorking(boolean working);

   int uninitLive();
}
