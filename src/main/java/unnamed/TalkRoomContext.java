package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.mm.plugin.talkroom.component.nano.EngineJniProtocals;
import com.tencent.mm.plugin.talkroom.component.v2engine;
import com.tencent.wecall.talkroom.model.VoiceEngineConf;
import com.tencent.wecomponent.ServiceLocator;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

public class TalkRoomContext
  implements TalkEngine
{
  public static final int WORK_MODE_GUEST = v2engine.WorkMode.WorkModeGuest.ordinal();
  public static final int WORK_MODE_HOST = v2engine.WorkMode.WorkModeHost.ordinal();
  public static final int WORK_MODE_MULTI_TALK = v2engine.WorkMode.WorkModeMultiTalk.ordinal();
  /**
   * Shared by all instances; the default creates no sessions, so room events do nothing until
   * setDefaultListener is called.
   */
  public static TalkRoomSession.TalkRoomSessionListener defaultListener = new TalkRoomSession.TalkRoomSessionListener()
  {
    @Override
    public void onSessionOpened(TalkRoomSession paramAnonymousTalkRoomSession) {}
    
    @Override
    public TalkRoomSession createSession()
    {
      return null;
    }
    
    @Override
    public void onSessionClosed(TalkRoomSession paramAnonymousTalkRoomSession) {}
  };
  private final v2engine engine;
  private boolean inBackground = false;
  private boolean networkAllowed = false;
  private LinkedList<TalkRoomSession> pendingSessions = new LinkedList();
  byte[] qosBuffer = new byte[512];
  private v2engine.VideoSendModeFullSizeParams sendModeParams = v2engine.VideoSendModeFullSizeParams.MID;
  private EngineCallbackInfo openPrepared;
  private final Handler handler = new Handler(Looper.getMainLooper());
  
  public TalkRoomContext()
  {
    this.engine = new v2engine();
    Logger3.d("robin:TalkRoomContext", new Object[] { "construct" });
  }
  
  public static void setDefaultListener(TalkRoomSession.TalkRoomSessionListener paramTalkRoomSessionListener)
  {
    defaultListener = paramTalkRoomSessionListener;
  }
  
  public static CsCmdProtos.NetworkStats[] toQosStats(EngineJniProtocals.QosReport paramQosReport)
  {
    if (paramQosReport == null) {
      return null;
    }
    CsCmdProtos.NetworkStats localNetworkStats = new CsCmdProtos.NetworkStats();
    // Seconds since boot, truncated to int; for example, 3,725,400 ms gives 3725.
    localNetworkStats.timestamp = ((int)(SystemClock.elapsedRealtime() / 1000L));
    localNetworkStats.loss = paramQosReport.upLoss;
    localNetworkStats.jitter = paramQosReport.downLoss;
    localNetworkStats.rtt = paramQosReport.rtt;
    localNetworkStats.connType = paramQosReport.connType;
    // Always a single-element array; null input gives null.
    return new CsCmdProtos.NetworkStats[] { localNetworkStats };
  }
  
  private void releasePendingSessions()
  {
    try
    {
      // Copied and cleared first, so the tracked list is empty once this returns, even if a detach
      // throws part way through.
      LinkedList localLinkedList = new LinkedList(this.pendingSessions);
      this.pendingSessions.clear();
      Iterator localIterator = localLinkedList.iterator();
      while (localIterator.hasNext())
      {
        TalkRoomSession localTalkRoomSession = (TalkRoomSession)localIterator.next();
        localTalkRoomSession.detach(this.engine);
      }
      return;
    }
    catch (Throwable localThrowable) {}
  }
  
  public static CsCmdProtos.MemberStats[] toVideoQosStats(EngineJniProtocals.QosReport paramQosReport)
  {
    // Null when the report, its video list or that list is empty; otherwise one entry per video
    // report, in the same order.
    if ((paramQosReport != null) && (paramQosReport.videoReport != null) && (paramQosReport.videoReport.length > 0))
    {
      CsCmdProtos.MemberStats[] arrayOfMemberStats = new CsCmdProtos.MemberStats[paramQosReport.videoReport.length];
      for (int i = 0; i < paramQosReport.videoReport.length; i++)
      {
        arrayOfMemberStats[i] = new CsCmdProtos.MemberStats();
        arrayOfMemberStats[i].memberId = paramQosReport.videoReport[i].memberId;
        arrayOfMemberStats[i].loss = paramQosReport.videoReport[i].loss;
        arrayOfMemberStats[i].fps = paramQosReport.videoReport[i].fps;
        arrayOfMemberStats[i].bitRate = paramQosReport.videoReport[i].bitRate;
        arrayOfMemberStats[i].bandwidth = paramQosReport.videoReport[i].bandwidth;
      }
      return arrayOfMemberStats;
    }
    return null;
  }
  
  @Override
  public int GetAudioData(byte[] paramArrayOfByte, int paramInt, AtomicInteger paramAtomicInteger1, AtomicInteger paramAtomicInteger2)
  {
    return this.engine.GetAudioData(paramArrayOfByte, paramInt, paramAtomicInteger1, paramAtomicInteger2);
  }
  
  @Override
  public int IsFrontCamera()
  {
    return 0;
  }
  
  @Override
  public String PreviewBeforeOpen()
  {
    return null;
  }
  
  @Override
  public int RequestVideo(byte[] paramArrayOfByte)
  {
    return 0;
  }
  
  @Override
  public int SendVideo(int paramInt1, byte[] paramArrayOfByte, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    // Every video send first re-checks the network; on 2G the engine is told the network is off
    // and the frame is dropped with -1.
    if (!updateNetworkState()) {
      return -1;
    }
    return this.engine.SendVideo(paramInt1, paramArrayOfByte, paramInt2, paramInt3, paramInt4, paramInt5);
  }
  
  @Override
  public int SendVideoByteBuffer(int paramInt1, ByteBuffer paramByteBuffer, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    if (!updateNetworkState()) {
      return -1;
    }
    return this.engine.SendVideoByteBuffer(paramInt1, paramByteBuffer, paramInt2, paramInt3, paramInt4, paramInt5);
  }
  
  @Override
  public int SetFrontOrBackCamera(byte[] paramArrayOfByte)
  {
    return 0;
  }
  
  @Override
  public int StartAudio(byte[] paramArrayOfByte)
  {
    return 0;
  }
  
  @Override
  public void StartOrStopSpeaker(byte[] paramArrayOfByte) {}
  
  @Override
  public int StartUp()
  {
    return 0;
  }
  
  @Override
  public int StartVideo(byte[] paramArrayOfByte)
  {
    return 0;
  }
  
  @Override
  public int StopVideo(byte[] paramArrayOfByte)
  {
    return 0;
  }
  
  @Override
  public int closeEngine(boolean paramBoolean)
  {
    // Passing false forgets the prepared send settings; passing true keeps them for the next
    // OpenV2.
    if ((!paramBoolean) && (this.openPrepared != null))
    {
      this.openPrepared = null;
      Logger3.d("robin:TalkRoomContext", new Object[] { "Close reset extra null" });
    }
    int i = 0;
    // A failing Close is logged and reported as 0, and pending sessions are still released
    // afterwards.
    try
    {
      i = this.engine.Close();
    }
    catch (Throwable localThrowable)
    {
      Logger3.t("robin:TalkRoomContext", new Object[] { "Close ", localThrowable });
    }
    releasePendingSessions();
    Logger3.d("robin:TalkRoomContext", new Object[] { "Close ret: ", Integer.valueOf(i) });
    return i;
  }
  
  @Override
  public int initEngine(boolean paramBoolean, byte[] paramArrayOfByte)
  {
    int i = ((NetworkInfoService)ServiceLocator.service(NetworkInfoService.class)).getCpuFlag();
    int j = ((NetworkInfoService)ServiceLocator.service(NetworkInfoService.class)).getProtoNetType();
    Logger3.d("robin:TalkRoomContext", new Object[] { "protocalInit netType:", Integer.valueOf(j), " cpuFlag:", Integer.valueOf(i), " isUseHDSound: ", Boolean.valueOf(paramBoolean) });
    v2engine localV2engine = this.engine;
    // HD sound is passed as 1 or 0, and native libraries are looked for under the internal storage
    // path plus "/lib/".
    j = localV2engine.initLive(j, i, ((NetworkInfoService)ServiceLocator.service(NetworkInfoService.class)).getInternalStorage() + "/lib/", paramBoolean ? 1 : 0);
    int k;
    if (this.engine.field_capInfo != null) {
      k = this.engine.field_capInfo.length;
    } else {
      k = 0;
    }
    // The capability length is only logged; the result returned is the initLive result.
    Logger3.d("robin:TalkRoomContext", new Object[] { "protocalInit", Integer.valueOf(j), "field_capInfo length: ", Integer.valueOf(k) });
    return j;
  }
  
  @Override
  public void onEngineData(byte[] paramArrayOfByte, short paramShort, int paramInt)
  {
    this.engine.Send(paramArrayOfByte, paramShort, paramInt);
  }
  
  @Override
  public void onEngineEvent(CsCmdProtos.Location2 paramLocation2, int paramInt)
  {
    CsCmdProtos.RawCommand localRawCommand = new CsCmdProtos.RawCommand();
    localRawCommand.cmd = 666;
    // The location is serialized and sent as the payload of a raw command.
    localRawCommand.rawData = CsCmdProtos.Location2.toByteArray(paramLocation2);
    byte[] arrayOfByte = CsCmdProtos.RawCommand.toByteArray(localRawCommand);
    this.engine.SendRawData(arrayOfByte, arrayOfByte.length);
  }
  
  @Override
  public void onEngineMessage(EngineCallbackInfo paramEngineCallbackInfo, String paramString)
  {
    // Stored even when null, so a null message drops any earlier prepared send settings before the
    // next OpenV2.
    this.openPrepared = paramEngineCallbackInfo;
    if (paramEngineCallbackInfo == null)
    {
      Logger3.d("robin:TalkRoomContext", new Object[] { "setOpenPrepared null for reason:", paramString });
      return;
    }
    Logger3.d("robin:TalkRoomContext", new Object[] { "setOpenPrepared for reason:", paramString });
  }
  
  @Override
  public int openEngine(v2engine.ILiveConEngineCallback paramILiveConEngineCallback, CsCmdProtos.RoomDetail paramRoomDetail, byte[] paramArrayOfByte)
  {
    Logger3.d("robin:TalkRoomContext", new Object[] { "OpenV2:" });
    VoiceEngineConf localObject;
    if (paramRoomDetail != null)
    {
      localObject = new VoiceEngineConf(paramRoomDetail.codec, paramRoomDetail.nWidth, paramRoomDetail.nHeight, paramRoomDetail.flags, paramRoomDetail.bitrate, paramRoomDetail.maxBitrate, paramRoomDetail.keyFrameInterval, paramRoomDetail.refFrames, paramRoomDetail.slices, paramRoomDetail.qpMin, paramRoomDetail.qpMax, paramRoomDetail.threads);
    }
    else
    {
      Logger3.t("robin:TalkRoomContext", new Object[] { "voiceConf is null" });
      localObject = null;
    }
    int i = ((NetworkInfoService)ServiceLocator.service(NetworkInfoService.class)).getCpuFlag();
    int j = ((NetworkInfoService)ServiceLocator.service(NetworkInfoService.class)).getProtoNetType();
    if (localObject != null)
    {
      localObject.mCPUFlag = i;
      localObject.mNetType = j;
    }
    VoiceEngineConf localVoiceEngineConf = localObject != null ? localObject : new VoiceEngineConf();
    // A prepared callback overrides the send codec, size, rate and GOP; if no room detail was
    // given, a fresh config is built that never gets the CPU flag or net type set above.
    if (this.openPrepared != null)
    {
      localVoiceEngineConf = localObject;
      if (localObject == null) {
        localVoiceEngineConf = new VoiceEngineConf();
      }
      localVoiceEngineConf.mVCodecType = this.openPrepared.bigSend.codecType;
      // send sizes are rounded down to a multiple of 16
      localVoiceEngineConf.bigSendWidth = (this.openPrepared.bigSend.width & 0xFFFFFFF0);
      localVoiceEngineConf.bigSendHeight = (this.openPrepared.bigSend.height & 0xFFFFFFF0);
      localVoiceEngineConf.bigSendFPS = this.openPrepared.bigSend.fps;
      localVoiceEngineConf.bigSendKBPS = this.openPrepared.bigSend.kbps;
      localVoiceEngineConf.mBigSendGOP = this.openPrepared.bigSend.gop;
      localVoiceEngineConf.mEncodeType = 1;
    }
    localVoiceEngineConf.mEnableOpus = ((TalkRoomInfoService)ServiceLocator.service(TalkRoomInfoService.class)).isOpusEnabled();
    localVoiceEngineConf.mAbility = ((TalkRoomInfoService)ServiceLocator.service(TalkRoomInfoService.class)).getAbility();
    Logger3.t("robin:TalkRoomContext", new Object[] { "OnMemberGrapedMic openv2: ", localVoiceEngineConf.mEnableOpus, " mAbility:", localVoiceEngineConf.mAbility });
    this.engine.setClientID(((TalkRoomInfoService)ServiceLocator.service(TalkRoomInfoService.class)).getClientID());
    // Cleared so the first onStateChanged after opening starts again from MID.
    this.sendModeParams = null;
    return this.engine.OpenV2(paramILiveConEngineCallback, localVoiceEngineConf, paramArrayOfByte);
  }
  
  @Override
  public boolean isEnabled(int paramInt)
  {
    paramInt = this.engine.GetVoiceActivity(paramInt);
    boolean bool = true;
    // Only a voice activity value of exactly 1 counts as enabled.
    if (paramInt != 1) {
      bool = false;
    }
    return bool;
  }
  
  public boolean isNot2GNetwork()
  {
    if (((NetworkInfoService)ServiceLocator.service(NetworkInfoService.class)).is2GNet()) {
      return false;
    }
    return true;
  }
  
  @Override
  public void onControlData(byte[] paramArrayOfByte)
  {
    this.engine.SetQosData(paramArrayOfByte);
  }
  
  @Override
  public void onMemberChanged(int[] paramArrayOfInt, byte[] paramArrayOfByte)
  {
    this.engine.OnMembersChanged(paramArrayOfInt);
  }
  
  @Override
  public void onNetworkChange(int paramInt)
  {
    this.engine.onNetworkChange(paramInt);
  }
  
  @Override
  public void onRoomEvent(int paramInt)
  {
    try
    {
      // Nothing happens unless a listener that returns sessions has been set; a null session or
      // one without config is ignored.
      TalkRoomSession localTalkRoomSession = defaultListener.createSession();
      if ((localTalkRoomSession != null) && (localTalkRoomSession.config != null))
      {
        localTalkRoomSession.roomid = paramInt;
        // Tracked before attach, so a session whose attach throws is still detached on close.
        this.pendingSessions.add(localTalkRoomSession);
        localTalkRoomSession.attach(this.engine);
      }
      return;
    }
    catch (Throwable localThrowable) {}
  }
  
  @Override
  public void onStart()
  {
    // Clears capability data, so getStatsBytes returns null until the engine fills it again.
    this.engine.field_capInfo = null;
  }
  
  @Override
  public void onStateChanged(int paramInt)
  {
    Logger3.t("robin:TalkRoomContext", new Object[] { "ResetEncodeParams aver=" + paramInt });
    v2engine.VideoSendModeFullSizeParams localVideoSendModeFullSizeParams;
    // Each call shifts from the previous result, so successive state changes build on each other;
    // MID is the starting point.
    if (this.sendModeParams == null)
    {
      localVideoSendModeFullSizeParams = v2engine.VideoSendModeFullSizeParams.MID;
      this.sendModeParams = localVideoSendModeFullSizeParams;
    }
    localVideoSendModeFullSizeParams = this.sendModeParams.shift(paramInt);
    this.engine.ResetEncodeParams(localVideoSendModeFullSizeParams);
    this.sendModeParams = localVideoSendModeFullSizeParams;
  }
  
  @Override
  public void onStringEvent(String paramString)
  {
    // The directory is created if missing and the result of mkdirs is not checked; the path then
    // goes to the engine as UTF-8 bytes.
    File localFile = new File(paramString);
    if (!localFile.exists()) {
      localFile.mkdirs();
    }
    byte[] arrayOfByte = paramString.getBytes(Charset.forName("UTF-8"));
    this.engine.setAppCmd(7, arrayOfByte, arrayOfByte.length);
    Logger3.v("robin:TalkRoomContext", new Object[] { "set audio dump dir:" + paramString });
  }
  
  @Override
  public int pauseOrResumeAudio(boolean paramBoolean)
  {
    return this.engine.PauseOrResumeAudio(paramBoolean);
  }
  
  @Override
  public void releaseResources()
  {
    ((EngineAdapterService)ServiceLocator.service(EngineAdapterService.class)).adapterInitv2engineSampleRate(this.engine);
  }
  
  @Override
  public void resetState()
  {
    ((EngineAdapterService)ServiceLocator.service(EngineAdapterService.class)).adapterEngineCmd(this.engine);
  }
  
  @Override
  public void setMuted(boolean paramBoolean)
  {
    if (this.engine != null)
    {
      int i = this.engine.SwitchPstnMode(paramBoolean);
      boolean bool = false;
      if (this.engine != null) {
        bool = true;
      }
      Logger3.d("robin:TalkRoomContext", new Object[] { "switchPstnMode ", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean), Integer.valueOf(i) });
    }
  }
  
  public void setNetworkAllowed(boolean paramBoolean)
  {
    // Commands go to the engine only on a real change, so repeated calls with the same value send
    // nothing.
    if (this.networkAllowed == paramBoolean) {
      return;
    }
    if (paramBoolean)
    {
      this.networkAllowed = true;
      this.engine.setAppCmd(203);
    }
    else
    {
      this.networkAllowed = false;
      this.engine.setAppCmd(202);
    }
  }
  
  @Override
  public void setSpeakerOn(boolean paramBoolean)
  {
    if (paramBoolean) {
      this.engine.setAppCmd(401);
    } else {
      this.engine.setAppCmd(402);
    }
  }
  
  @Override
  public void setWorking(boolean paramBoolean)
  {
    // True marks the context as in background and sends 201; false sends 200. A repeated value
    // sends nothing.
    if (this.inBackground == paramBoolean) {
      return;
    }
    if (paramBoolean)
    {
      this.inBackground = true;
      this.engine.setAppCmd(201);
    }
    else
    {
      this.inBackground = false;
      this.engine.setAppCmd(200);
    }
  }
  
  public boolean updateNetworkState()
  {
    boolean bool = isNot2GNetwork();
    setNetworkAllowed(bool);
    return bool;
  }
  
  @Override
  public int getIntState(int paramInt)
  {
    Logger3.t("robin:TalkRoomContext", new Object[] { "OnMemberGrapedMic memberid: ", Integer.valueOf(paramInt), ((TalkRoomInfoService)ServiceLocator.service(TalkRoomInfoService.class)).getGroupId(), ((TalkRoomInfoService)ServiceLocator.service(TalkRoomInfoService.class)).getRoomId() });
    return 0;
  }
  
  @Override
  public byte[] getStatsBytes()
  {
    // Returns the engine's field itself, which may be null.
    return this.engine.field_capInfo;
  }
  
  @Override
  public int bindVideo(int paramInt, long paramLong)
  {
    int i = this.engine.SetAppCmdLong(paramInt, paramLong);
    Logger3.t("robin:TalkRoomContext", new Object[] { "SetAppCmdLong type value ret=", Integer.valueOf(paramInt), Long.valueOf(paramLong), Integer.valueOf(i) });
    return i;
  }
  
  @Override
  public int configure(int paramInt, boolean paramBoolean)
  {
    return 0;
  }
  
  @Override
  public EngineJniProtocals.QosReport getQosReport()
  {
    EngineJniProtocals.QosReport localQosReport = null;
    try
    {
      if (this.engine == null) {
        return null;
      }
      int i = this.engine.GetQosReport(this.qosBuffer, this.qosBuffer.length);
      // Zero counts as a failure as well, and every failed read returns null; the larger buffer is
      // used only on the next call.
      if (i <= 0)
      {
        Logger3.t("robin:TalkRoomContext", new Object[] { "getQosReport jni errorcode=", Integer.valueOf(i) });
        if (i == -1000)
        {
          // buffer too small: grow it for the next call, up to 4096 bytes
          i = this.qosBuffer.length * 2;
          Logger3.t("robin:TalkRoomContext", new Object[] { "getQosReport try double incr buff size=", Integer.valueOf(this.qosBuffer.length), Integer.valueOf(i) });
          // Growth runs 512, 1024, 2048, 4096; once the buffer is 4096 the doubled size 8192 is
          // refused, so a report larger than that keeps returning null.
          if (i <= 4096) {
            this.qosBuffer = new byte[i];
          }
        }
        return null;
      }
      localQosReport = (EngineJniProtocals.QosReport)EngineJniProtocals.QosReport.mergeFrom(new EngineJniProtocals.QosReport(), this.qosBuffer, 0, i);
    }
    catch (Throwable localThrowable) {}
    return localQosReport;
  }
  
  @Override
  public int queryMemberInfo(VideoFrameResult paramVideoFrameResult, int paramInt)
  {
    // A negative index uses the single-argument decode; zero and above pass the index.
    if (paramInt < 0) {
      paramVideoFrameResult.ret = this.engine.GetDecodeVideo(paramVideoFrameResult.frameBuffer);
    } else {
      paramVideoFrameResult.ret = this.engine.GetDecodeVideo(paramVideoFrameResult.frameBuffer, paramInt);
    }
    // Only a positive index reads the sub-stream fields; index 0 reads the main stream fields,
    // like the negative case.
    if (paramInt > 0)
    {
      paramVideoFrameResult.w = this.engine.field_sub_videoremoteImgWidth;
      paramVideoFrameResult.h = this.engine.field_sub_videoremoteImgHeight;
      paramVideoFrameResult.remoteImgLength = this.engine.field_sub_videoremoteImgLength;
      paramVideoFrameResult.memberId = this.engine.field_sub_videoremoteMember;
      paramVideoFrameResult.remoteMode = this.engine.field_sub_videoremoteMode;
    }
    else
    {
      paramVideoFrameResult.w = this.engine.field_videoremoteImgWidth;
      paramVideoFrameResult.h = this.engine.field_videoremoteImgHeight;
      paramVideoFrameResult.remoteImgLength = this.engine.field_videoremoteImgLength;
      paramVideoFrameResult.memberId = this.engine.field_videoremoteMember;
      paramVideoFrameResult.remoteMode = this.engine.field_videoremoteMode;
    }
    return paramVideoFrameResult.ret;
  }
  
  @Override
  public int uninitLive()
  {
    int i;
    try
    {
      // A thrown error is logged and reported as 0.
      i = this.engine.uninitLive();
    }
    catch (Throwable localThrowable)
    {
      Logger3.t("robin:TalkRoomContext", new Object[] { "uninitLive ", localThrowable });
      i = 0;
    }
    Logger3.d("robin:TalkRoomContext", new Object[] { "uninitLive ret: ", Integer.valueOf(i) });
    return i;
  }
  
  public static class VideoFrameResult
  {
    public int flag;
    public int[] frameBuffer;
    public int frameCount;
    public int h;
    public int memberId;
    public byte[] rawFrame;
    public int remoteImgLength;
    public int remoteMode;
    public int ret;
    public int w;
    
    public VideoFrameResult(int[] paramArrayOfInt)
    {
      this.frameBuffer = paramArrayOfInt;
    }
  }
}
