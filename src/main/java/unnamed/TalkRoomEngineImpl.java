/*
 * Adapts TalkEngine to a v3engine instance. Camera, audio, video start and stop, open, close, init
 * and member changes are forwarded to it. Speaker mode and audio pause are encoded as small
 * protobuf nano messages first. The remaining calls return 0, false, null or an empty array, or do
 * nothing, without touching the engine.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.plugin.talkroom.component.nano.EngineJniProtocals;
import com.tencent.mm.plugin.talkroom.component.v2engine;
import com.tencent.mm.plugin.talkroom.component.v3engine;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class TalkRoomEngineImpl implements TalkEngine {
   /**
    * Created in the constructor, one per adapter; the forwarding methods call it without a null
    * check.
    */
   v3engine engine;

   public TalkRoomEngineImpl() {
      this.engine = new v3engine();
      Logger3.d("TMTalkRoomContext", new Object[]{"construct"});
   }

   /**
    * Writes nothing to buffer or the out counters.
    */
   @Override
   public int GetAudioData(byte[] buffer, int length, AtomicInteger outLength, AtomicInteger outFlags) {
      return 0;
   }

   @Override
   public int IsFrontCamera() {
      return this.engine.IsFrontCamera();
   }

   @Override
   public String PreviewBeforeOpen() {
      return this.engine.PreviewBeforeOpen();
   }

   @Override
   public int RequestVideo(byte[] request) {
      return this.engine.RequestVideo(request);
   }

   @Override
   public int SendVideo(int format, byte[] frame, int length, int width, int height, int rotation) {
      return 0;
   }

   @Override
   public int SendVideoByteBuffer(int format, ByteBuffer frame, int length, int width, int height, int rotation) {
      return 0;
   }

   @Override
   public int SetFrontOrBackCamera(byte[] request) {
      return this.engine.SetFrontOrBackCamera(request);
   }

   @Override
   public int StartAudio(byte[] request) {
      return this.engine.StartAudio(request);
   }

   @Override
   public void StartOrStopSpeaker(byte[] request) {
      this.engine.StartOrStopSpeaker(request);
   }

   @Override
   public int StartUp() {
      return this.engine.StartUp();
   }

   @Override
   public int StartVideo(byte[] request) {
      return this.engine.StartVideo(request);
   }

   @Override
   public int StopVideo(byte[] request) {
      return this.engine.StopVideo(request);
   }

   @Override
   public int bindVideo(int memberId, long value) {
      return 0;
   }

   /**
    * The flag is ignored; Close takes no arguments.
    */
   @Override
   public int closeEngine(boolean flag) {
      return this.engine.Close();
   }

   @Override
   public int configure(int option, boolean value) {
      return 0;
   }

   @Override
   public byte[] getStatsBytes() {
      // A new empty array each call, never null.
      return new byte[0];
   }

   @Override
   public int getIntState(int key) {
      return 0;
   }

   @Override
   public EngineJniProtocals.QosReport getQosReport() {
      // Always null here, so callers must handle a missing report.
      return null;
   }

   /**
    * Only config reaches initLive; the flag is ignored.
    */
   @Override
   public int initEngine(boolean flag, byte[] config) {
      return this.engine.initLive(config);
   }

   @Override
   public boolean isEnabled(int key) {
      return false;
   }

   @Override
   public void onControlData(byte[] data) {
   }

   @Override
   public void onEngineData(byte[] data, short type, int length) {
   }

   @Override
   public void onEngineEvent(CsCmdProtos.Location2 location, int value) {
   }

   @Override
   public void onEngineMessage(EngineCallbackInfo info, String message) {
   }

   @Override
   public void onMemberChanged(int[] memberIds, byte[] data) {
      // Only data is forwarded; memberIds is dropped.
      this.engine.OnMemberChanged(data);
   }

   @Override
   public void onNetworkChange(int networkType) {
   }

   @Override
   public void onRoomEvent(int event) {
   }

   @Override
   public void onStart() {
   }

   @Override
   public void onStateChanged(int state) {
   }

   @Override
   public void onStringEvent(String value) {
   }

   @Override
   public int openEngine(v2engine.ILiveConEngineCallback callback, CsCmdProtos.RoomDetail roomDetail, byte[] config) {
      // roomDetail is not passed on; Open gets only the callback and config.
      return this.engine.Open(callback, config);
   }

   @Override
   public int pauseOrResumeAudio(boolean pause) {
      CsCmdProtos.SingleInt32Message message = new CsCmdProtos.SingleInt32Message();
      // Pause is sent as 1 and resume as 0 inside a serialized SingleInt32Message.
      message.value = pause ? 1 : 0;
      return this.engine.PauseOrResumeAudio(MessageNano.toByteArray(message));
   }

   @Override
   public int queryMemberInfo(TalkRoomContext.VideoFrameResult result, int flags) {
      // Leaves result untouched, so a MultiVideoSwitchThread using this engine sees only what the
      // result already held.
      return 0;
   }

   @Override
   public void releaseResources() {
   }

   @Override
   public void resetState() {
   }

   @Override
   public void setMuted(boolean muted) {
   }

   @Override
   public void setSpeakerOn(boolean on) {
      CsCmdProtos.StateMessage message = new CsCmdProtos.StateMessage();
      byte state;
      // The state is the inverse of on: speaker on sends 0 and speaker off sends 1, serialized as
      // a StateMessage for SetSpeakerMode.
      if (on) {
         state = 0;
      } else {
         state = 1;
      }

      message.state = state;
      this.engine.SetSpeakerMode(MessageNano.toByteArray(message));
   }

   @Override
   public void setWorking(boolean working) {
   }

   @Override
   public int uninitLive() {
      return this.engine.uninitLive();
   }
}
