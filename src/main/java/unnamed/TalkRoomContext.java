/*
 * Wraps one v2engine instance and implements TalkEngine by passing audio, video, QoS and control
 * calls on to it, while keeping a little state of its own. initEngine sets the engine up with the
 * network type, CPU flag and library path. openEngine builds a VoiceEngineConf from the room
 * details and any prepared send parameters that onEngineMessage stored, then opens the engine.
 * closeEngine closes it and detaches pending sessions, and uninitLive tears it down. Background
 * and network-permission flags are cached, so the engine gets an app command only when one of them
 * changes, and video sends are refused on 2G. QoS reports are read into a reusable buffer that
 * grows when too small, and static helpers turn them into stats arrays.
 */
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
  /**
   * These are the ordinals of v2engine.WorkMode, so their int values follow the order in which
   * that enum declares its constants.
   */
  public static final int WORK_MODE_GUEST = v2engine.WorkMode.WorkModeGuest.ordinal();
  public static final int WORK_MODE_HOST = v2engine.WorkMode.WorkModeHost.ordinal();
  public static final int WORK_MODE_MULTI_TALK = v2engine.WorkMode.WorkModeMultiTalk.ordinal();
  /**
   * This listener is shared by every instance. Its createSession returns null, so onRoomEvent
   * attaches no session until setDefaultListener replaces it.
   */
  public static TalkRoomSession.TalkRoomSessionListener defaultListener = new TalkRoomSession.TalkRoomSessionListener()
  {
    @Override
    public void onSessionOpened(TalkRoomSession session) {}
    
    @Override
    public TalkRoomSession createSession()
    {
      return null;
    }
    
    @Override
    public void onSessionClosed(TalkRoomSession session) {}
  };
  private final v2engine engine;
  /**
   * Starts false, so a first setWorking(false) sends no command to the engine.
   */
  private boolean inBackground = false;
  /**
   * Starts false, so the first updateNetworkState on a non-2G network sends command 203.
   */
  private boolean networkAllowed = false;
  /**
   * Holds the sessions that onRoomEvent attached to the engine; releasePendingSessions detaches
   * them when the engine is closed.
   */
  private LinkedList<TalkRoomSession> pendingSessions = new LinkedList();
  /**
   * Starts at 512 bytes and is reused on every poll. getQosReport doubles it on error -1000, up to
   * 4096: 512, then 1024, 2048 and 4096, after which 8192 is refused and the size stays at 4096.
   */
  byte[] qosBuffer = new byte[512];
  /**
   * The current encode step that onStateChanged shifts from. openEngine sets it to null, so the
   * first level change after opening starts again from MID.
   */
  private v2engine.VideoSendModeFullSizeParams sendModeParams = v2engine.VideoSendModeFullSizeParams.MID;
  /**
   * Send parameters stored by onEngineMessage and applied by the next openEngine;
   * closeEngine(false) clears them.
   */
  private EngineCallbackInfo openPrepared;
  private final Handler handler = new Handler(Looper.getMainLooper());
  
  public TalkRoomContext()
  {
    this.engine = new v2engine();
    Logger3.d("robin:TalkRoomContext", new Object[] { "construct" });
  }
  
  /**
   * Replaces the static listener, which affects every instance, including sessions created by
   * later room events.
   */
  public static void setDefaultListener(TalkRoomSession.TalkRoomSessionListener listener)
  {
    defaultListener = listener;
  }
  
  /**
   * Returns null for a null report, otherwise an array of exactly one entry holding loss, rtt and
   * connection type copied from the report.
   */
  public static CsCmdProtos.NetworkStats[] toQosStats(EngineJniProtocals.QosReport report)
  {
    if (report == null) {
      return null;
    }
    CsCmdProtos.NetworkStats stats = new CsCmdProtos.NetworkStats();
    // The timestamp is in seconds since boot, truncated to an int: 125,400 ms gives 125.
    stats.timestamp = ((int)(SystemClock.elapsedRealtime() / 1000L));
    stats.loss = report.upLoss;
    stats.jitter = report.downLoss;
    stats.rtt = report.rtt;
    stats.connType = report.connType;
    return new CsCmdProtos.NetworkStats[] { stats };
  }
  
  private void releasePendingSessions()
  {
    try
    {
      // The list is copied and cleared before any detach runs. If a detach throws, the error is
      // swallowed and the later sessions in the copy are not detached, but the list is already
      // empty.
      LinkedList sessions = new LinkedList(this.pendingSessions);
      this.pendingSessions.clear();
      Iterator iterator = sessions.iterator();
      while (iterator.hasNext())
      {
        TalkRoomSession session = (TalkRoomSession)iterator.next();
        session.detach(this.engine);
      }
      return;
    }
    catch (Throwable t) {}
  }
  
  /**
   * Returns null when the report, its video report or that array is empty or null. Otherwise it
   * builds one MemberStats per video entry, in the same order.
   */
  public static CsCmdProtos.MemberStats[] toVideoQosStats(EngineJniProtocals.QosReport report)
  {
    if ((report != null) && (report.videoReport != null) && (report.videoReport.length > 0))
    {
      CsCmdProtos.MemberStats[] stats = new CsCmdProtos.MemberStats[report.videoReport.length];
      for (int i = 0; i < report.videoReport.length; i++)
      {
        stats[i] = new CsCmdProtos.MemberStats();
        stats[i].memberId = report.videoReport[i].memberId;
        stats[i].loss = report.videoReport[i].loss;
        stats[i].fps = report.videoReport[i].fps;
        stats[i].bitRate = report.videoReport[i].bitRate;
        stats[i].bandwidth = report.videoReport[i].bandwidth;
      }
      return stats;
    }
    return null;
  }
  
  @Override
  public int GetAudioData(byte[] buffer, int length, AtomicInteger outLength, AtomicInteger outFlags)
  {
    return this.engine.GetAudioData(buffer, length, outLength, outFlags);
  }
  
  /**
   * This method, and several others that return 0 or null or do nothing, never reach the engine.
   */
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
  public int RequestVideo(byte[] request)
  {
    return 0;
  }
  
  @Override
  public int SendVideo(int format, byte[] frame, int length, int width, int height, int rotation)
  {
    // This check also updates the cached network flag and may send command 202 or 203. On 2G it
    // returns -1 and the frame is not sent.
    if (!updateNetworkState()) {
      return -1;
    }
    return this.engine.SendVideo(format, frame, length, width, height, rotation);
  }
  
  @Override
  public int SendVideoByteBuffer(int format, ByteBuffer frame, int length, int width, int height, int rotation)
  {
    if (!updateNetworkState()) {
      return -1;
    }
    return this.engine.SendVideoByteBuffer(format, frame, length, width, height, rotation);
  }
  
  @Override
  public int SetFrontOrBackCamera(byte[] request)
  {
    return 0;
  }
  
  @Override
  public int StartAudio(byte[] request)
  {
    return 0;
  }
  
  @Override
  public void StartOrStopSpeaker(byte[] request) {}
  
  @Override
  public int StartUp()
  {
    return 0;
  }
  
  @Override
  public int StartVideo(byte[] request)
  {
    return 0;
  }
  
  @Override
  public int StopVideo(byte[] request)
  {
    return 0;
  }
  
  @Override
  public int closeEngine(boolean keepPrepared)
  {
    // Passing keepPrepared as true keeps the prepared send parameters, so the next openEngine
    // applies them again.
    if ((!keepPrepared) && (this.openPrepared != null))
    {
      this.openPrepared = null;
      Logger3.d("robin:TalkRoomContext", new Object[] { "Close reset extra null" });
    }
    int ret = 0;
    try
    {
      // If Close throws, the error is logged and ret stays 0; the pending sessions are released
      // either way.
      ret = this.engine.Close();
    }
    catch (Throwable t)
    {
      Logger3.t("robin:TalkRoomContext", new Object[] { "Close ", t });
    }
    releasePendingSessions();
    Logger3.d("robin:TalkRoomContext", new Object[] { "Close ret: ", Integer.valueOf(ret) });
    return ret;
  }
  
  @Override
  public int initEngine(boolean useHDSound, byte[] config)
  {
    // The network type and CPU flag come from the service. The library directory is internal
    // storage plus "/lib/", and HD sound is passed as 1 or 0. The method returns the result of
    // initLive.
    int cpuFlag = ServiceLocator.service(NetworkInfoService.class).getCpuFlag();
    int j = ServiceLocator.service(NetworkInfoService.class).getProtoNetType();
    Logger3.d("robin:TalkRoomContext", new Object[] { "protocalInit netType:", Integer.valueOf(j), " cpuFlag:", Integer.valueOf(cpuFlag), " isUseHDSound: ", Boolean.valueOf(useHDSound) });
    j = this.engine.initLive(j, cpuFlag, ServiceLocator.service(NetworkInfoService.class).getInternalStorage() + "/lib/", useHDSound ? 1 : 0);
    int capInfoLength;
    // The length of capInfo is only logged; a null array is reported as 0.
    if (this.engine.field_capInfo != null) {
      capInfoLength = this.engine.field_capInfo.length;
    } else {
      capInfoLength = 0;
    }
    Logger3.d("robin:TalkRoomContext", new Object[] { "protocalInit", Integer.valueOf(j), "field_capInfo length: ", Integer.valueOf(capInfoLength) });
    return j;
  }
  
  @Override
  public void onEngineData(byte[] data, short type, int length)
  {
    this.engine.Send(data, type, length);
  }
  
  @Override
  public void onEngineEvent(CsCmdProtos.Location2 location, int value)
  {
    // Wraps the serialized location in a RawCommand with cmd 666 and hands the serialized command
    // bytes, with their length, to the engine.
    CsCmdProtos.RawCommand command = new CsCmdProtos.RawCommand();
    command.cmd = 666;
    command.rawData = CsCmdProtos.Location2.toByteArray(location);
    byte[] commandBytes = CsCmdProtos.RawCommand.toByteArray(command);
    this.engine.SendRawData(commandBytes, commandBytes.length);
  }
  
  @Override
  public void onEngineMessage(EngineCallbackInfo info, String reason)
  {
    // The field is stored even when info is null, so a null message clears the prepared parameters
    // that openEngine would use.
    this.openPrepared = info;
    if (info == null)
    {
      Logger3.d("robin:TalkRoomContext", new Object[] { "setOpenPrepared null for reason:", reason });
      return;
    }
    Logger3.d("robin:TalkRoomContext", new Object[] { "setOpenPrepared for reason:", reason });
  }
  
  @Override
  public int openEngine(v2engine.ILiveConEngineCallback callback, CsCmdProtos.RoomDetail roomDetail, byte[] config)
  {
    Logger3.d("robin:TalkRoomContext", new Object[] { "OpenV2:" });
    VoiceEngineConf roomConf;
    if (roomDetail != null)
    {
      roomConf = new VoiceEngineConf(roomDetail.codec, roomDetail.nWidth, roomDetail.nHeight, roomDetail.flags, roomDetail.bitrate, roomDetail.maxBitrate, roomDetail.keyFrameInterval, roomDetail.refFrames, roomDetail.slices, roomDetail.qpMin, roomDetail.qpMax, roomDetail.threads);
    }
    else
    {
      Logger3.t("robin:TalkRoomContext", new Object[] { "voiceConf is null" });
      roomConf = null;
    }
    int cpuFlag = ServiceLocator.service(NetworkInfoService.class).getCpuFlag();
    int netType = ServiceLocator.service(NetworkInfoService.class).getProtoNetType();
    // The CPU flag and net type are written only to a conf built from room details; the default
    // conf made below for a null roomDetail does not get them.
    if (roomConf != null)
    {
      roomConf.mCPUFlag = cpuFlag;
      roomConf.mNetType = netType;
    }
    VoiceEngineConf conf = roomConf != null ? roomConf : new VoiceEngineConf();
    // Prepared parameters override the video codec, send size, fps, bitrate and GOP, and set
    // encode type 1, whether the conf came from room details or was built fresh.
    if (this.openPrepared != null)
    {
      conf = roomConf;
      if (roomConf == null) {
        conf = new VoiceEngineConf();
      }
      conf.mVCodecType = this.openPrepared.bigSend.codecType;
      // send sizes are rounded down to a multiple of 16
      conf.bigSendWidth = (this.openPrepared.bigSend.width & 0xFFFFFFF0);
      // This uses the same mask as the width: a 650x486 prepared size is sent as 640x480.
      conf.bigSendHeight = (this.openPrepared.bigSend.height & 0xFFFFFFF0);
      conf.bigSendFPS = this.openPrepared.bigSend.fps;
      conf.bigSendKBPS = this.openPrepared.bigSend.kbps;
      conf.mBigSendGOP = this.openPrepared.bigSend.gop;
      conf.mEncodeType = 1;
    }
    // Opus and ability are set on every path, after any prepared overrides.
    conf.mEnableOpus = ServiceLocator.service(TalkRoomInfoService.class).isOpusEnabled();
    conf.mAbility = ServiceLocator.service(TalkRoomInfoService.class).getAbility();
    Logger3.t("robin:TalkRoomContext", new Object[] { "OnMemberGrapedMic openv2: ", conf.mEnableOpus, " mAbility:", conf.mAbility });
    this.engine.setClientID(ServiceLocator.service(TalkRoomInfoService.class).getClientID());
    // Clearing the step makes the next onStateChanged start from MID.
    this.sendModeParams = null;
    return this.engine.OpenV2(callback, conf, config);
  }
  
  @Override
  public boolean isEnabled(int paramInt)
  {
    // Only a voice activity result of 1 counts as enabled; any other return value, including an
    // error code, gives false.
    paramInt = this.engine.GetVoiceActivity(paramInt);
    boolean enabled = true;
    if (paramInt != 1) {
      enabled = false;
    }
    return enabled;
  }
  
  public boolean isNot2GNetwork()
  {
    // Returns false only when the service reports a 2G network.
    if (ServiceLocator.service(NetworkInfoService.class).is2GNet()) {
      return false;
    }
    return true;
  }
  
  @Override
  public void onControlData(byte[] data)
  {
    this.engine.SetQosData(data);
  }
  
  @Override
  public void onMemberChanged(int[] memberIds, byte[] data)
  {
    this.engine.OnMembersChanged(memberIds);
  }
  
  @Override
  public void onNetworkChange(int networkType)
  {
    this.engine.onNetworkChange(networkType);
  }
  
  @Override
  public void onRoomEvent(int roomId)
  {
    try
    {
      // A null session, or one with no config, is skipped. The room id is set and the session is
      // added to the list before attach, so a session whose attach throws is still detached on
      // close. Errors are swallowed.
      TalkRoomSession session = defaultListener.createSession();
      if ((session != null) && (session.config != null))
      {
        session.roomid = roomId;
        this.pendingSessions.add(session);
        session.attach(this.engine);
      }
      return;
    }
    catch (Throwable t) {}
  }
  
  @Override
  public void onStart()
  {
    // Clears capInfo, so getStatsBytes returns null until the field is filled again.
    this.engine.field_capInfo = null;
  }
  
  @Override
  public void onStateChanged(int level)
  {
    Logger3.t("robin:TalkRoomContext", new Object[] { "ResetEncodeParams aver=" + level });
    v2engine.VideoSendModeFullSizeParams modeParams;
    // The engine gets the shifted parameters, not MID itself: after openEngine, a first level
    // change gives MID.shift(level).
    if (this.sendModeParams == null)
    {
      modeParams = v2engine.VideoSendModeFullSizeParams.MID;
      this.sendModeParams = modeParams;
    }
    modeParams = this.sendModeParams.shift(level);
    this.engine.ResetEncodeParams(modeParams);
    this.sendModeParams = modeParams;
  }
  
  @Override
  public void onStringEvent(String dumpDir)
  {
    // Creates the dump directory if it is missing, without checking the result of mkdirs. The path
    // is passed as UTF-8 bytes through app command 7.
    File dir = new File(dumpDir);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    byte[] dirBytes = dumpDir.getBytes(Charset.forName("UTF-8"));
    this.engine.setAppCmd(7, dirBytes, dirBytes.length);
    Logger3.v("robin:TalkRoomContext", new Object[] { "set audio dump dir:" + dumpDir });
  }
  
  @Override
  public int pauseOrResumeAudio(boolean pause)
  {
    return this.engine.PauseOrResumeAudio(pause);
  }
  
  @Override
  public void releaseResources()
  {
    ServiceLocator.service(EngineAdapterService.class).adapterInitv2engineSampleRate(this.engine);
  }
  
  @Override
  public void resetState()
  {
    ServiceLocator.service(EngineAdapterService.class).adapterEngineCmd(this.engine);
  }
  
  @Override
  public void setMuted(boolean muted)
  {
    if (this.engine != null)
    {
      int ret = this.engine.SwitchPstnMode(muted);
      boolean hasEngine = false;
      if (this.engine != null) {
        hasEngine = true;
      }
      Logger3.d("robin:TalkRoomContext", new Object[] { "switchPstnMode ", Boolean.valueOf(hasEngine), Boolean.valueOf(muted), Integer.valueOf(ret) });
    }
  }
  
  public void setNetworkAllowed(boolean allowed)
  {
    // Does nothing when the value is unchanged. It sends 203 when network use becomes allowed and
    // 202 when it becomes disallowed.
    if (this.networkAllowed == allowed) {
      return;
    }
    if (allowed)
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
  public void setSpeakerOn(boolean on)
  {
    // Speaker on is sent as command 401 and off as 402.
    if (on) {
      this.engine.setAppCmd(401);
    } else {
      this.engine.setAppCmd(402);
    }
  }
  
  @Override
  public void setWorking(boolean background)
  {
    // Does nothing when the value is unchanged. It sends 201 on entering the background and 200 on
    // returning to the foreground.
    if (this.inBackground == background) {
      return;
    }
    if (background)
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
    // SendVideo and SendVideoByteBuffer call this before every frame, so the network flag is
    // re-checked each time.
    boolean allowed = isNot2GNetwork();
    setNetworkAllowed(allowed);
    return allowed;
  }
  
  @Override
  public int getIntState(int memberId)
  {
    // Only logs the member, group and room; it always returns 0.
    Logger3.t("robin:TalkRoomContext", new Object[] { "OnMemberGrapedMic memberid: ", Integer.valueOf(memberId), ServiceLocator.service(TalkRoomInfoService.class).getGroupId(), ServiceLocator.service(TalkRoomInfoService.class).getRoomId() });
    return 0;
  }
  
  @Override
  public byte[] getStatsBytes()
  {
    return this.engine.field_capInfo;
  }
  
  @Override
  public int bindVideo(int type, long value)
  {
    // Passes the type and value as a long app command and returns the engine's result code.
    int ret = this.engine.SetAppCmdLong(type, value);
    Logger3.t("robin:TalkRoomContext", new Object[] { "SetAppCmdLong type value ret=", Integer.valueOf(type), Long.valueOf(value), Integer.valueOf(ret) });
    return ret;
  }
  
  @Override
  public int configure(int option, boolean value)
  {
    return 0;
  }
  
  @Override
  public EngineJniProtocals.QosReport getQosReport()
  {
    EngineJniProtocals.QosReport report = null;
    try
    {
      if (this.engine == null) {
        return null;
      }
      // The engine writes into qosBuffer and returns the byte count; zero or a negative value is
      // an error code.
      int i = this.engine.GetQosReport(this.qosBuffer, this.qosBuffer.length);
      if (i <= 0)
      {
        Logger3.t("robin:TalkRoomContext", new Object[] { "getQosReport jni errorcode=", Integer.valueOf(i) });
        if (i == -1000)
        {
          // buffer too small: grow it for the next call, up to 4096 bytes
          i = this.qosBuffer.length * 2;
          Logger3.t("robin:TalkRoomContext", new Object[] { "getQosReport try double incr buff size=", Integer.valueOf(this.qosBuffer.length), Integer.valueOf(i) });
          if (i <= 4096) {
            this.qosBuffer = new byte[i];
          }
        }
        // Even after the buffer grows, this call returns null, so the report is only read on the
        // next poll.
        return null;
      }
      // Parses exactly the i bytes the engine wrote. A parse failure is swallowed and the method
      // returns null.
      report = EngineJniProtocals.QosReport.mergeFrom(new EngineJniProtocals.QosReport(), this.qosBuffer, 0, i);
    }
    catch (Throwable t) {}
    return report;
  }
  
  @Override
  public int queryMemberInfo(VideoFrameResult result, int index)
  {
    // A negative index uses the overload without an index. Index 0 goes to the indexed overload
    // but still reads the main remote fields, and only an index above 0 reads the sub-stream
    // fields.
    if (index < 0) {
      result.ret = this.engine.GetDecodeVideo(result.frameBuffer);
    } else {
      result.ret = this.engine.GetDecodeVideo(result.frameBuffer, index);
    }
    if (index > 0)
    {
      result.w = this.engine.field_sub_videoremoteImgWidth;
      result.h = this.engine.field_sub_videoremoteImgHeight;
      result.remoteImgLength = this.engine.field_sub_videoremoteImgLength;
      result.memberId = this.engine.field_sub_videoremoteMember;
      result.remoteMode = this.engine.field_sub_videoremoteMode;
    }
    else
    {
      result.w = this.engine.field_videoremoteImgWidth;
      result.h = this.engine.field_videoremoteImgHeight;
      result.remoteImgLength = this.engine.field_videoremoteImgLength;
      result.memberId = this.engine.field_videoremoteMember;
      result.remoteMode = this.engine.field_videoremoteMode;
    }
    return result.ret;
  }
  
  @Override
  public int uninitLive()
  {
    int ret;
    try
    {
      // If uninitLive throws, the error is logged and 0 is returned.
      ret = this.engine.uninitLive();
    }
    catch (Throwable t)
    {
      Logger3.t("robin:TalkRoomContext", new Object[] { "uninitLive ", t });
      ret = 0;
    }
    Logger3.d("robin:TalkRoomContext", new Object[] { "uninitLive ret: ", Integer.valueOf(ret) });
    return ret;
  }
  
  /**
   * A caller-owned holder that queryMemberInfo fills with the size, image length, member, mode and
   * return code of the decoded frame; flag, frameCount and rawFrame are not set here.
   */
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
    
    /**
     * The array is kept by reference, so the engine decodes straight into the caller's buffer.
     */
    public VideoFrameResult(int[] frameBuffer)
    {
      this.frameBuffer = frameBuffer;
    }
  }
}
