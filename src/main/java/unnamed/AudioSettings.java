/*
 * Singleton facade that forwards room, call, media and audio-control requests to the service from
 * TalkRoomController.getService(), and passes that service's events to one registered
 * TalkRoomListener through the inner mSdkCallback. initContext must set the context and app id
 * before init accepts a client id. After init, joinRoom, startCall, acceptInvite,
 * sendMemberRequest, isRecording, leaveRoom and isFrameSupported check mIsInited and, except
 * acceptInvite, a nonzero AuthState uuid. Several actions are posted to a main-looper Handler,
 * which also runs a polling task (mRunnable) that pushes talking member ids to the listener;
 * onInitSeccess starts it, while leaveRoom, isFrameSupported, onExitRoom and unInit remove it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.tencent.pb.common.system.ConnectReceiver;
import com.tencent.pb.common.system.DualSimCallReceiver;
import com.tencent.wecall.talkroom.model.TalkRoomService;
import com.tencent.wecall.talkroom.model.TalkRoomService.ENTER_FAIL_REASONS;
import com.tencent.wecall.talkroom.model.TalkRoomService.VideoFrameCallback;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import unnamed.CallProtos.MemberInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AudioSettings implements SpeakerSwitch {
  /**
   * Volatile so the double-checked locking in getInstance never hands another thread a reference
   * before the constructor has finished.
   */
  private static volatile AudioSettings sInstance;//单例对象
  public static int audioSourceOverride = -1; // 整型默认未设置值
  public static int forcedMode = -1; // 整型默认未设置值
  public static int sUnsetIntC = -1; // 整型默认未设置值

  private final String TAG = "TalkRoomSdkApi";
  private TalkRoomListener mCallBack = null;
  private ConnectReceiver mConnectReceiver = null;
  /**
   * Set true at the end of a successful init pass, even when no uuid was obtained, and reset by
   * unInit; most entry methods return false or do nothing while it is false.
   */
  private boolean mIsInited = false;
  /**
   * Bound to the main looper, so every posted Runnable, including the polling task, runs on the
   * main thread in posting order.
   */
  public Handler mHandler;
  /**
   * Polling task created in the constructor; it reschedules itself, so only removeCallbacks stops
   * it.
   */
  Runnable mRunnable;

  private boolean mIsRoomActive = false;
  /**
   * Set by the Runnable that startCall posts, true only when that call's delayMs is 100, and
   * cleared by unInit.
   */
  private boolean mIsSingleTalk = false;


  public AudioSettings() {
    mRunnable = new Runnable() {
      @Override
      public void run() {
        // When the service reports the cloud meeting implementation, the early return also skips
        // postDelayed, so polling stops for good until onInitSeccess posts it again.
        if (isMeetingTencentCloudImpl()) {
          return;
        }

        if (mCallBack != null) {
          final List<String> list = getTalkingMembers();
          // getTalkingMembers returns null when there is no current group id; an empty list is
          // sent instead so the listener never receives null.
          if (list == null) {
            mCallBack.onUserIdsUpdated(new ArrayList<String>());
          } else {
            mCallBack.onUserIdsUpdated(list);
          }
        }

        // Reposts every 100 ms even while mCallBack is null; the loop ends only through
        // removeCallbacks or the early return above.
        mHandler.postDelayed(mRunnable, 100);
      }
    };
    // Assigned after the Runnable is built, which works because run reads mHandler only when it
    // executes, not when it is created.
    mHandler = new Handler(Looper.getMainLooper());
  }

  public static AudioSettings getInstance() {
    if (sInstance == null) {
      synchronized (AudioSettings.class) {
        if (sInstance == null) {
          sInstance = new AudioSettings();
        }
      }
    }
    return sInstance;
  }

  /**
   * The connectivity receiver and Bluetooth helper are registered only while mConnectReceiver is
   * null, so repeated calls do not add them twice.
   */
  private void registerConnectReceiver() {
    if (mConnectReceiver == null) {
      // Any Throwable from creating or registering the receivers is swallowed, so init still goes
      // on without them.
      try {
        mConnectReceiver = new ConnectReceiver();

        IntentFilter filter = new IntentFilter();
        filter.setPriority(Integer.MAX_VALUE);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        AppContext2.context.registerReceiver(mConnectReceiver, filter);

        TalkRoomController.getBluetoothHelper().register();
      } catch (Throwable t) {
      }
    }
    // These two registrations sit outside the null check and run on every call, not only the
    // first.
    HeadsetController.getInstance().register();
    DualSimCallReceiver.register(); // do not unregister
  }

  /**
   * Reverses registerConnectReceiver except for DualSimCallReceiver, which stays registered.
   */
  private void unregisterConnectReceiver() {
    try {
      if (mConnectReceiver != null) {
        AppContext2.context.unregisterReceiver(mConnectReceiver);
        // Cleared so the next registerConnectReceiver builds and registers a fresh receiver.
        mConnectReceiver = null;
      }
      TalkRoomController.getBluetoothHelper().unregister();
    } catch (Throwable t) {
    }
    HeadsetController.getInstance().unregister();
  }

  /**
   * Called by startCall and sendMemberRequest before they hand off to the service.
   */
  private void requestPhoneVoiceAdapter() {
    PhoneVoiceAdapter.getInstance().request();
    Logger3.d(TAG, "phoneVoiceAdapterReq");
  }

  @Override
  public int SendVideo(int type, byte[] buf, int bufferLength,
                             int width, int height, int rotation) {
    return TalkRoomController.getService().SendVideo(type, buf, bufferLength, width, height, rotation);
  }

  @Override
  public int SendVideoByteBuffer(int type, ByteBuffer buf, int bufferLength,int width, int height, int rotation){
    return TalkRoomController.getService().SendVideoByteBuffer(type, buf, bufferLength, width, height, rotation);
  }

  /**
   * Must run before init, which rejects a null context or an empty app id.
   */
  public void initContext(Context context, String appId) {
    AppContext2.context = context;
    AuthState.setAppId(appId);
  }

  @Override // 将输入字节数组截断或补零为输出数组的大小
  public int encodeVideoFrame(byte[] input_buffer, int input_buffer_size, int width_in,
      int height_in, int format_in, byte[] output_buffer, int output_buffer_size,
      int first_flag, int width_out, int height_out) {
    // Width, height, format and flag arguments are ignored and 0 is always returned. With input
    // size 10 and output size 16, the first 10 bytes are copied and 6 zero bytes follow. With
    // input size 20 and output size 16, only the first 16 bytes are copied.
    if (input_buffer_size >= output_buffer_size) {
      System.arraycopy(input_buffer, 0, output_buffer, 0, output_buffer_size);
    } else {
      System.arraycopy(input_buffer, 0, output_buffer, 0, input_buffer_size);
      // A new Java byte array is zero-filled, so copying it writes the padding zeros.
      byte[] values = new byte[output_buffer_size - input_buffer_size];
      System.arraycopy(values, 0, output_buffer, input_buffer_size, values.length);
    }
    return 0;
  }

  @Override
  public void bindShareButton(final Activity activity, boolean visible,final View.OnClickListener listener) {
    TalkRoomService.bindShareButton(activity, visible, listener);
  }

  @Override
  public void setListener(final TalkRoomListener iCallback) {
    // A null listener leaves mSdkCallback attached to the service, but every event handler then
    // drops its event because mCallBack is null.
    mCallBack = iCallback;
    if (iCallback != null) {
      // Removing before adding keeps mSdkCallback registered once, however often setListener is
      // called.
      TalkRoomController.getService().removeCallback(mSdkCallback);
      TalkRoomController.getService().addCallback(mSdkCallback);
    }
    Logger3.d(TAG, "setMultiTalkCallBack iCallback: ", iCallback);
  }

  @Override
  public void setCallback(VideoFrameCallback videoFrameCallback) {
    TalkRoomController.getService().setVideoFrameCallback(videoFrameCallback);
  }

  @Override
  public void requestShareUrl(ICommonStringCallback roomCodeCallback){
    TalkRoomController.getService().requestShareUrl(roomCodeCallback);
  }

  public void setOptions(TalkRoomOptions options){
    TalkRoomController.getService().setOptions(options);
  }

  @Override
  public boolean joinRoom(
      CsCmdProtos.RouteInfo routeInfo, String groupId, int maxCount, boolean canUseVideo) {
    if (!mIsInited) {
      Logger3.warn(TAG, "enterPvMergeTalk mIsInited is false");
      return false;
    }
    int uuid = AuthState.getUuid();
    if (uuid == 0) {
      Logger3.warn(TAG, "enterPvMergeTalk uuid is 0");
      return false;
    }

    // An empty groupId falls back to the service's current group id.
    String _groupId = groupId;
    if (StringUtil2.isEmpty(groupId)) {
      _groupId = TalkRoomController.getService().getGroupId();
    }
    ENTER_FAIL_REASONS ret = TalkRoomController.getService().enterPvMergeRoom(
        null, _groupId, maxCount, false, routeInfo, canUseVideo);
    Logger3.warn(TAG, "enterPvMergeTalk groupId:", _groupId, " ret: ", ret);
    // Every result other than OK, and each failed precondition above, returns false.
    return (ret == ENTER_FAIL_REASONS.OK);
  }

  @Override
  public boolean createRoom(String groupId, int beauty, long auth, int width, int height){
    return TalkRoomController.getService().createRoom(groupId, beauty, auth, width, height);
  }

  @Override
  public boolean acceptInvite(final String code, final ActionCallback actionCallback) {
    if (!this.mIsInited) {
      Logger3.warn(this.TAG, new Object[] { "reqAuth  is not isInited code: ", code });
      return false;
    }else if ((TextUtils.isEmpty(code)) || (TextUtils.isEmpty(AuthState.getAppId())) || (TextUtils.isEmpty(AuthState.getPhone()))) {
      Logger3.warn(this.TAG, new Object[] { "reqAuth fail code: ", code, " mAppId: ", AuthState.getAppId(), " mOpenId: ", AuthState.getPhone() });
      return false;
    }
    try
    {
      // The final result arrives later in onSceneEnd: errCode 0 calls onAccepted, any other code
      // calls onRejected, and errType is not checked.
      int ret = new SdkActiveScene(AuthState.getAppId(), AuthState.getPhone(), code).doScene(new SceneCallback()
      {
        @Override
        public void onSceneEnd(int errType, int errCode, String errMsg, NetSceneBase scene)
        {
          Logger3.warn(AudioSettings.this.TAG, new Object[] { "reqAuth errorCode: ", errCode, " mAppId: ", AuthState.getAppId(), " mClientId: ", AuthState.getPhone(), " uuid: ", AuthState.getUuid() });
          if (errCode == 0)
          {
            if (actionCallback != null) {
              actionCallback.onAccepted();
            }
          }
          else if (actionCallback != null) {
            actionCallback.onRejected();
          }
        }
      });
      Logger3.d(this.TAG, new Object[] { "reqAuth  req code: ", code, " mAppId: ", AuthState.getAppId(), " mClientId: ", AuthState.getPhone(), " ret: ", Integer.valueOf(ret) });
      // True only means the request was dispatched with a non-negative result; acceptance is
      // reported later through actionCallback.
      return ret >= 0;
    }
    catch (Exception e)
    {
      Logger3.warn(this.TAG, new Object[] { "reqAuth: ", e });
    }
    return false;
  }

  @Override
  public boolean startCall(final String openGroupId, final VoipExtraBundle extra,
      final long roomKey, final boolean isHost, final CsCmdProtos.MeetingConfig config) {
    if (!this.mIsInited) {
      Logger3.warn(this.TAG, new Object[] { "enterMultiTalk is not isInited openGroupId is: ", openGroupId });
      return false;
    }
    final int uuid = AuthState.getUuid();
    if (uuid == 0)
    {
      Logger3.warn(this.TAG, new Object[] { "enterMultiTalk uuid is 0" });
      return false;
    }
    // Preconditions are checked synchronously, but entering the room is posted to the main thread,
    // so true only means the request was queued.
    requestPhoneVoiceAdapter();
    this.mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        List<Integer> remoteMembers = new ArrayList<Integer>();
        // The member list given to enterMultiRoom holds just the caller's own uuid.
        remoteMembers.add(Integer.valueOf(uuid));
        int delayMs;
        if (extra == null) {
          // Without extra the delay is 400 ms; only a delay of exactly 100 marks the call as
          // single talk.
          delayMs = 400;
        } else {
          delayMs = extra.getDelayMs();
        }
        AudioSettings.this.mIsSingleTalk = (delayMs == 100);

        String clientId = null;
        clientId = TalkRoomController.getService().enterMultiRoom(null, remoteMembers, delayMs, 0,
            openGroupId, roomKey, extra, isHost, config);

        Logger3.warn(AudioSettings.this.TAG, new Object[] { "enterMultiTalk clientId is: ", clientId, " uuid: ", Integer.valueOf(uuid), " openGroupId: ", openGroupId });
        // A null client id is reported through the same onErr path as service errors, as code
        // -100, after startCall has already returned true.
        if (clientId == null) {
          AudioSettings.this.mSdkCallback.onErr(-100);
        }
      }
    });
    return true;
  }

  @Override
  public boolean sendMemberRequest(boolean isCall, CsCmdProtos.RoomInfo roomInfo, RoomMemberCallback listener) {
    if (!this.mIsInited) {
      Logger3.warn(this.TAG, new Object[]{"checkInvite mIsInited is false"});
      return false;
    }
    int uuid = AuthState.getUuid();
    if (uuid == 0) {
      Logger3.warn(this.TAG, new Object[]{"checkInvite uuid is 0"});
      return false;
    }
    requestPhoneVoiceAdapter();
    return TalkRoomController.getService().checkInvite(isCall, roomInfo, listener);
  }

  @Override
  public int getRoomState() {
    // Returns the service's ErrorCode field as it stands, with no init check.
    return TalkRoomController.getService().ErrorCode;
  }

  @Override
  public int getMemberCount() {
    int count = 0;
    try {
      String groupId = TalkRoomController.getService().getGroupId();
      // Any exception, including one from a missing group, yields 0.
      count = VoipManager.getInstance().getMemberCount(groupId);
    } catch (Exception e) {
    }
    return count;
  }

  @Override
  public boolean isInRoom() {
    // True only when a group id is present and VoipManager reports a PSTN member in that group.
    String groupId = TalkRoomController.getService().getGroupId();
    if (TextUtils.isEmpty(groupId)) {
      Logger3.warn(TAG, "hasPstnMember null talking groupId");
      return false;
    }
    return VoipManager.getInstance().hasPstnMember(groupId);
  }


  @Override
  public boolean isVideoEnabled() {
    return TalkRoomController.getService().isVideoEnabled();
  }

  @Override
  public boolean isAudioEnabled() {
    return TalkRoomController.getService().audioEnabled;
  }

  @Override
  public void startVideo() {
    TalkRoomController.getService().startVideo();
  }

  @Override
  public boolean unInit() {
    try {
      Logger3.d(TAG, "unInit");
      // Steps run in order: detach the listener, unregister events and receivers, stop the network
      // library, reset flags, stop polling. If any step throws, the later steps are skipped,
      // mIsInited may stay true, and false is returned.
      setListener(null);
      TalkRoomController.getInstance().unRegisterEvents();
      unregisterConnectReceiver();
      RequestSender.getInstance().setEnableNetworkLib(false);
      mIsInited = false;
      mIsSingleTalk = false;
      mHandler.removeCallbacks(mRunnable);
      return true;
    } catch (Exception e) {
      Logger3.warn(TAG, "unInit", e);
    }
    return false;
  }

  @Override
  public void stopVideo() {
    TalkRoomController.getService().stopVideo();
  }

  @Override
  public boolean isMicMuted() {
    return TalkRoomController.getService().isMute();
  }

  @Override
  public boolean isSharing() {
    return TalkRoomController.getService().isSpeakerOn();
  }

  @Override
  public byte[] getRawFrame() {
    // The invite data may be null; its length is only used for the log.
    final byte[] data = TalkRoomController.getService().getInviteData();
    int rawLen = 0;
    if (data != null) {
      rawLen = data.length;
    }
    Logger3.d(TAG, "getInviteData size: ", rawLen);
    return data;
  }

  @Override
  public boolean isRecording() {
    if (!mIsInited) {
      Logger3.warn(TAG, "enterSingleTalk mIsInited is false");
      return false;
    }
    int uuid = AuthState.getUuid();
    if (uuid == 0) {
      Logger3.warn(TAG, "enterSingleTalk uuid is 0");
      return false;
    }
    // Enters a single room in the current group with 1 as the last argument, and returns true only
    // when the service answers OK.
    final String groupId = TalkRoomController.getService().getGroupId();
    ENTER_FAIL_REASONS ret = TalkRoomController.getService().enterSingleRoom(null, groupId, 1);
    Logger3.warn(TAG, "enterMultiTalk groupId:", groupId, " ret: ", ret);
    return (ret == ENTER_FAIL_REASONS.OK);
  }

  @Override
  public boolean isHost() {
    return TalkRoomController.getService().isHost();
  }

  @Override
  public void leaveRoom() {
    // This property report runs before the init and uuid checks, so it is sent even when the
    // method then returns early.
    TalkRoomController.getService().reportProperty(5, true);
    if (!mIsInited) {
      Logger3.warn(TAG, "changeToPstn  is not isInited");
      return;
    }
    final int uuid = AuthState.getUuid();
    if (uuid == 0) {
      Logger3.warn(TAG, "changeToPstn uuid is 0");
      return;
    }
    // Group, room id and key are captured before switchToPstn so the posted Runnable logs the
    // values from before the switch.
    final String groupId = TalkRoomController.getService().getGroupId();
    final int roomId = TalkRoomController.getService().getRoomId();
    final long roomKey = TalkRoomController.getService().getRoomKey();
    // The PSTN switch is made right away, while leaving the group waits for the main thread.
    VoipManager.getInstance().switchToPstn(groupId);

    // Polling stops before the exit is posted, so no member update is sent for a group being left.
    mHandler.removeCallbacks(mRunnable);
    mHandler.post(new Runnable() {
      @Override public void run() {
        Logger3.warn(TAG, "changeToPstn groupId: ", groupId, " roomId: ", roomId, " roomKey: ", roomKey);
        // Exits with code and reason 0, unlike isFrameSupported, which passes its caller's values.
        TalkRoomController.getService().exitGroup(groupId, 0, 0);
      }
    });
  }

  @Override
  public int getNetworkType() {
    return TalkRoomService.sNetworkType;
  }

  @Override
  public String getRoomName() {
    String groupId = TalkRoomController.getService().getGroupId();
    if (TextUtils.isEmpty(groupId)) {
      Logger3.warn(TAG, "getSessionPhoneNumber groupid is null");
      return null;
    }
    return VoipManager.getInstance().getSessionPhoneNumber(groupId);
  }

  @Override
  public String getRoomCode() {
    String groupId = TalkRoomController.getService().getGroupId();
    if (TextUtils.isEmpty(groupId)) {
      Logger3.warn(TAG, "getSessionPhoneNumberWithoutPasswd groupid is null");
      return null;
    }
    return VoipManager.getInstance().getSessionPhoneNumberWithoutPasswd(groupId);
  }

  @Override
  public void refreshRoom() {
    // setListener(null) leaves mSdkCallback attached, so it is removed explicitly here; events
    // reach the listener again only after setListener is called with a non-null listener.
    setListener(null);
    TalkRoomController.getService().removeCallback(mSdkCallback);
    Logger3.d(TAG, "clearMultiTalkCallBack iCallback: ");
  }

  @Override
  public boolean isConnected() {
    return TalkRoomController.getService().isConnected();
  }

  @Override
  public boolean isReconnecting() {
    return TalkRoomController.getService().isReconnecting();
  }

  @Override
  public void hangUp() {
    TalkRoomController.getService().hangUp();
  }

  @Override
  public void release() {
    TalkRoomController.getService().release();
  }

  public List<String> getTalkingMembers() {
    String groupId = TalkRoomController.getService().getGroupId();
    if (TextUtils.isEmpty(groupId)) {
      Logger3.warn(TAG, "getTalkingMember groupid is null");
      return null;
    }
    return VoipManager.getInstance().getTalkingMember(groupId);
  }

  public boolean isRoomActive() {
    return mIsRoomActive;
  }

  @Override
  public void bindSwitchButton(Activity activity, boolean visible, View.OnClickListener listener) {
    TalkRoomService.bindSwitchButton(activity, visible, listener);
  }

  @Override
  public boolean updateRoom(final String groupId, final int roomId, final long roomKey){
    int curRoomId;
    long curRoomKey;
    // Reads and logging are guarded, and any exception makes the room count as not current.
    try {
      curRoomId = TalkRoomController.getService().getRoomId();
      curRoomKey = TalkRoomController.getService().getRoomKey();
      Logger3.warn(TAG,"isCurrentRoom in:",groupId,roomId,roomKey," curr:",TalkRoomController.getService().getGroupId(),curRoomId,curRoomKey);
    }catch (Exception e){
      return false;
    }

    // The groupId argument is only logged; the match uses room id and key alone. With current room
    // 7 and key 99, any call passing 7 and 99 returns true.
    return curRoomId == roomId && curRoomKey == roomKey;
  }

  @Override
  public void setMuted(boolean isMicOn) {
    // When the service is not working, talk-ready is forced to false whatever the argument.
    if (!TalkRoomController.getService().isWorking()) {
      Logger3.warn(TAG, "setTalkReady ignore not work, talkReady: ", isMicOn);
      TalkRoomController.getService().setTalkReady(false);
      return;
    }
    TalkRoomController.getService().setTalkReady(isMicOn);
  }

  @Override public void setSpeakerOn(boolean isOpen) {
    Logger3.d(TAG, "setMultiTalkVedio isOpen: ", isOpen);
    // Reports the flag as property 3, the same reporting call leaveRoom uses with property 5.
    TalkRoomController.getService().reportProperty(3, isOpen);
  }

  @Override
  public void setVideoEnabled(boolean isOpen) {
    TalkRoomController.getService().setVideoEnabled(isOpen);
  }

  @Override
  public void setSharing(boolean isShare) {
    TalkRoomController.getService().setSharing(isShare);
  }

  @Override
  public void setRecording(boolean isRecording) {
    TalkRoomController.getService().setRecording(isRecording);
  }

  @Override
  public int setAudioRoute(boolean enable) {
    return TalkRoomController.getService().setAudioRoute(enable);
  }

  @Override
  public void setHost(boolean isHost) {
    TalkRoomController.getService().setHost(isHost);
  }

  @Override
  public boolean isFrameSupported(final int code, final int reason) {
    if (!mIsInited) {
      Logger3.warn(TAG, "exitMultiTalk  is not isInited");
      return false;
    }
    int uuid = AuthState.getUuid();
    if (uuid == 0) {
      Logger3.warn(TAG, "exitMultiTalk uuid is 0");
      return false;
    }

    // Polling stops at once; the group id is read inside the posted Runnable, so the group left is
    // the one current when it runs.
    mHandler.removeCallbacks(mRunnable);
    mHandler.post(new Runnable() {
      @Override public void run() {
        String groupId = TalkRoomController.getService().getGroupId();
        Logger3.warn(TAG, "exitMultiTalk groupId: ", groupId, " roomId: ", TalkRoomController.getService().getRoomId(),
            " roomKey: ", TalkRoomController.getService().getRoomKey(), code, reason);
        TalkRoomController.getService().exitGroup(groupId, code, reason);
      }
    });
    // True once the exit is queued; the result of exitGroup is not reported here.
    return true;
  }

  @Override
  public void setMirror(final boolean isMute) {
    // The mute change is posted, so isMirror can return the old state until this Runnable has run.
    mHandler.post(new Runnable() {
      @Override public void run() {
        TalkRoomController.getService().setMute(isMute);
      }
    });
  }

  /** Whether the microphone is muted, as setMirror sets it. */
  @Override
  public boolean isMirror() {
    return TalkRoomController.getService().isMute();
  }

  @Override
  public void setNoiseSuppression(final boolean isSpeaker) {
    Logger3.d(TAG, "setMultiTalkSpeaker isSpeaker: ", isSpeaker);
    // Posted like setMirror, so the speaker change takes effect only once the main thread runs it.
    mHandler.post(new Runnable() {
      @Override public void run() {
        TalkRoomController.getService().setSpeaker(isSpeaker);
      }
    });
  }

  @Override
  public boolean setEchoCancel(boolean isUpVolume) {
    // Always passes 5 as the flags value to adjustTalkingVolume.
    return adjustTalkingVolume(isUpVolume, 5);
  }

  @Override
  public String getShareUrl() {
    String groupId = TalkRoomController.getService().getGroupId();
    if (TextUtils.isEmpty(groupId)) {
      Logger3.warn(TAG, "getShareUrl groupid is null");
      return null;
    }
    return VoipManager.getInstance().getShareUrl(groupId);
  }

  @Override
  public boolean init(String clientId) {
    // Fails at once, without touching state, when initContext has not set a context or app id, or
    // when clientId is empty.
    if (AppContext2.context == null
        || TextUtils.isEmpty(AuthState.getAppId())
        || TextUtils.isEmpty(clientId)) {
      Logger3.warn(TAG, "init fail context: ", AppContext2.context,
          " appId: ", AuthState.getAppId(), " clientId: ", clientId);
      return false;
    }

    if (mIsInited && AuthState.getUuid() != 0 && AuthState.getPhone() != null) {
      AuthState.getPhone().equals(clientId);
    }

    try {
      Logger3.d(TAG,
          "init ", "isInited:", mIsInited, "appId: ", AuthState.getAppId(),
          "clientId: ", AuthState.getPhone(), " uuid: ", AuthState.getUuid(), "new clientId: ", clientId);
      // Re-initialising first runs unInit, which also clears the listener, so the caller must call
      // setListener again afterwards.
      if (mIsInited) {
        unInit();
      }

      AuthState.setPhone(clientId);
      // The IPv6 setting is read and applied before the network library is enabled and started.
      boolean isOpenIpv6 = IEnterpriseMgr.get().getSystemInfo("enable_ipv6");
      RequestSender.setIPV6DualStrategy(isOpenIpv6);
      RequestSender.getInstance().setEnableNetworkLib(true);
      RequestSender.getInstance().onForeground(true);

      RequestSender.getInstance().start();

      // Events and receivers are registered only after the request sender has started.
      TalkRoomController.getInstance().registerEvents();
      registerConnectReceiver();

      int uuid = AuthState.getUuid();
      // mIsInited becomes true even when uuid is 0 and false is returned; later calls then pass
      // the init check but stop at the uuid check.
      boolean ret = (uuid != 0);
      mIsInited = true;
      return ret;
    } catch (Exception e) {
      Logger3.warn(TAG, "init ", e);
    }
    return false;
  }

  @Override
  public boolean isFrontCamera() {
    return TalkRoomController.getService().isFrontCamera();
  }

  @Override
  public boolean isMeetingTencentCloudImpl() {
    return TalkRoomController.getService().isMeetingTencentCloudImpl();
  }

  @Override
  public boolean isWorking() {
    return TalkRoomController.getService().isWorking();
  }

  /** Whether a recorder first tries the audio mode in force: during a call, which has set it. */
  public boolean isCurrentConfigPreferred() {
    // Gives the same answer as isWorking.
    return isWorking();
  }

  @Override public void setAudioVideoState(boolean isIgnore, boolean isConnected) {
    TalkRoomController.getService().setConnectionState(isIgnore, isConnected);
  }

  public boolean adjustTalkingVolume(boolean isUpVolume, int flags) {
    Logger3.d(TAG, "adjustTalkingVolume up: ", isUpVolume, " flags: ", flags);
    // True unless the service throws while adjusting the volume.
    try {
      TalkRoomController.getService().adjustVolume(isUpVolume, flags);
      return true;
    } catch (Exception e) {
      Logger3.warn(TAG, "adjustTalkingVolume ", e);
    }
    return false;
  }

  @Override
  public int addMember(long uuid, boolean isUpVolume) {
    return TalkRoomController.getService().addMember(uuid, isUpVolume);
  }

  /**
   * A single instance, so the remove and add pairs in setListener and refreshRoom always refer to
   * the same object. Each handler passes its event on only while mCallBack is non-null.
   */
  private TalkSdkEvents.TalkSdkCallback mSdkCallback = new TalkSdkEvents.TalkSdkCallback() {
    /**
     * 处理自己已退出当前会议的情况
     * @param groupId
     * @return true 已按自身退出处理
     */
    private boolean handleSelfExit(String groupId) {
      // Applies only when the event's group is the current one, VoipManager marks the user as
      // having left it, and the service state is not 3. The exit reason then sets the stop status
      // and exit result: 104 gives -1602 and 325, 2 gives -1603 and 326, and any other value gives
      // -1604 and 328.
      String curGroupId = TalkRoomController.getService().getGroupId();
      if (StringUtils.isEqual(groupId, curGroupId
      ) && VoipManager.getInstance().isSelfExited(curGroupId) && TalkRoomController.getService().getState() != 3) {
        int exitType = VoipManager.getInstance().getSelfExitReason(curGroupId);
        int reason;
        int result;
        if (exitType == 104){
          reason = -1602;
          result = 325;
        }else if (exitType == 2){
          reason = -1603;
          result = 326;
        }else {
          reason = -1604;
          result = 328;
        }
        Logger3.warn(TAG, new Object[] { "onMemberChange isMySelfExit finish ", "stopstatus", reason, result,
            groupId, " reason: ", exitType });
        CallControl.setStopStatus(reason);
        TalkRoomController.getService().statReporter.setExitStatus(result);
        TalkRoomController.getService().exitTalkRoom(groupId,
            TalkRoomController.getService().getRoomId(),
            TalkRoomController.getService().getRoomKey(),
            false, TalkRoomController.getService().getExitExtra(), true, false);

        // Exit reason 1003 takes the default pair above, -1604 and 328, but reports onErr(-401);
        // every other reason reports -400.
        if (exitType == 1003){
          onErr(-401);
        }else {
          onErr(-400);
        }

        return true;
      }
      return false;
    }

    @Override
    public void onRoomStatus(TalkRoomContext.VideoFrameResult result) {
      if (mCallBack != null) {
        mCallBack.onRoomStatus(result);
      }
    }

    @Override
    public void onSelfHoldOnEnd() {
      Logger3.d(TAG, "onSelfHoldOnEnd");
      if (mCallBack != null) {
        mCallBack.onShareStopped();
      }
    }

    @Override
    public void onMemberChange(String groupId, MemberInfo info, boolean isEnter) {
      Logger3.d(TAG, "onMemberChange groupId", groupId, "mGroupId: ", TalkRoomController.getService().getGroupId(), " isClose: ", isEnter, info);
      String curGroupId = TalkRoomController.getService().getGroupId();
      // Events for another group are dropped only when isEnter is false; entering events from
      // other groups still pass through.
      if (!StringUtils.isEqual(groupId, curGroupId
      ) && !isEnter) {
        Logger3.warn(TAG, "onMemberChange groupid is not same groupId", groupId, "mGroupId: ", curGroupId);
        return;
      }

      // The return value is ignored, so the listener gets onMemberInfo even after the self-exit
      // path has closed the room.
      handleSelfExit(groupId);
      if (mCallBack != null) {
        mCallBack.onMemberInfo(info);
      }
    }

    @Override
    public void onSingleMemberChange(String groupId, List<MultiTalkMember> memberList, boolean isEnter) {
      Logger3.d(TAG, "onSingleMemberChange groupId", groupId, "mGroupId: ", TalkRoomController.getService().getGroupId(), " isClose: ", isEnter, memberList);
      String curGroupId = TalkRoomController.getService().getGroupId();
      if (!StringUtils.isEqual(groupId, curGroupId
      ) && !isEnter) {
        Logger3.warn(TAG, "onMemberChange groupid is not same groupId", groupId, "mGroupId: ", curGroupId);
        return;
      }

      // Short-circuit order lets handleSelfExit act first. Only when it did not fire, the group is
      // current and the user was removed, is the room left with code 200 and exit status 331 and
      // -400 reported; only that branch skips onMembersUpdated.
      if (!handleSelfExit(groupId) && StringUtils.isEqual(groupId, curGroupId) && VoipManager.getInstance().isSelfRemoved(groupId)) {
        TalkRoomController.getService().statReporter.setExitStatus(331);
        TalkRoomController.getService().exitTalkRoomWithCode(groupId,
            TalkRoomController.getService().getRoomId(),
            TalkRoomController.getService().getRoomKey(),
            200, false, TalkRoomController.getService().getSingleExitExtra());
        onErr(-400);
      }else if (mCallBack != null) {
        mCallBack.onMembersUpdated(memberList);
      }
    }

    @Override
    public void onCheckInviteSucc(byte[] data) {
      int dataLen = 0;
      if (data != null) {
        // Null data is passed to the listener unchanged; only the logged length defaults to 0.
        dataLen = data.length;
      }
      Logger3.d(TAG, "onCheckInviteSucc singleTalkBuffer size ", dataLen,
          " mCallBack: ", mCallBack);
      if (mCallBack != null) {
        mCallBack.onRawData(data);
      }
    }

    @Override
    public void onSelfHoldOnBegin() {
      Logger3.d(TAG, "onSelfHoldOnBegin");
      if (mCallBack != null) {
        mCallBack.onDisconnected();
      }
    }

    @Override
    public void onUserJoined(String picUrl, long userId, boolean isSelf) {
      if (mCallBack != null) {
        mCallBack.onUserJoined(picUrl, userId, isSelf);
      }
    }

    @Override
    public void onUserLeft(long userId) {
      if (mCallBack != null) {
        mCallBack.onUserLeft(userId);
      }
    }

    @Override
    public void onMySysCallEnd(boolean success) {
      Logger3.d(TAG, "onMySysCallEnd", success);
      if (mCallBack != null) {
        mCallBack.onShareStarted();
      }
    }

    @Override
    public void onNetLevelChange(int role, int status, boolean expand) {
      Logger3.d(TAG, "onNetLevelChange level: ", status, expand);
      if (mCallBack != null) {
        mCallBack.onNetworkQuality(role, status, expand);
      }
    }

    @Override
    public void onUserStatusChanged(long sender, int index) {
      if (mCallBack != null) {
        mCallBack.onUserStatusChanged(sender, index);
      }
    }

    @Override
    public void onConnected() {
      if (mCallBack != null) {
        mCallBack.onConnected();
      }
    }

    @Override
    public void onUserRoleChanged(long sender, int index) {
      if (mCallBack != null) {
        mCallBack.onUserRoleChanged(sender, index);
      }
    }

    @Override
    public void onInitSeccess() {
      Logger3.d(TAG, "onInitSeccess");

      // Polling starts only when a listener is set, with the first update after 50 ms and later
      // ones every 100 ms.
      if (mCallBack != null) {
        mHandler.postDelayed(mRunnable, 50);
        mCallBack.onVideoStarted();
      }
    }

    @Override
    public void onRecvRemoteTouchEvent(CsCmdProtos.Location2 location2) {
      if (mCallBack != null) {
        mCallBack.onRecvRemoteTouchEvent(location2);
      }
    }

    @Override
    public void onStateChanged(int errType) {
      Logger3.d(TAG, "onStateChanged", errType);
    }

    @Override
    public void onFollowLive(String s, int index, int volume) {
      Logger3.d(TAG, "onFollowLive()... ", s, index, volume);
      if (mCallBack != null) {
        // The arguments reach the listener in the order volume, then index; the string s is only
        // logged.
        mCallBack.onVolumeChanged(volume, index);
      }
    }

    @Override
    public void onOpeningChannel(int status) {
      Logger3.d(TAG, "onOpeningChannel", status);
    }

    @Override
    public void onCreateRoom(String groupId, boolean success) {
      Logger3.d(TAG, "onCreateRoom", groupId, success);
      // Events for a group other than the current one are ignored.
      if (!StringUtils.isEqual(groupId, TalkRoomController.getService().getGroupId()
      )) {
        Logger3.warn(TAG, "onCreateRoom groupid is not same groupId", groupId, "mGroupId: ", TalkRoomController.getService().getGroupId());
        return;
      }
      if (mCallBack != null) {
        // Passes null as the group detail, whereas onEnterRoom passes the detail it receives.
        mCallBack.onRoomChanged(success, null);
      }
    }

    @Override
    public void onCreateDuplicatedRoom(String groupId, boolean success) {
      Logger3.d(TAG, "onCreateDuplicatedRoom", groupId, success);
      if (!StringUtils.isEqual(groupId, TalkRoomController.getService().getGroupId()
      )) {
        Logger3.warn(TAG, "onCreateDuplicatedRoom groupid is not same groupId", groupId, "mGroupId: ", TalkRoomController.getService().getGroupId());
        return;
      }
      // Success is passed to the listener's onMuteChanged.
      if (mCallBack != null) {
        mCallBack.onMuteChanged(success);
      }
    }

    @Override
    public void onErr(int err) {
      // Also called directly by startCall's posted Runnable and by the exit paths above, so
      // listener error codes come from both this class and the service.
      Logger3.d(TAG, "onErr", err);
      if (mCallBack != null) {
        mCallBack.onErrorCode(err);
      }
    }

    @Override
    public void onExitRoom(String groupId, boolean success) {
      Logger3.d(TAG, "onExitRoom", groupId, TalkRoomController.getService().getGroupId(), success);
      // Only stops polling; the listener gets no callback for the exit.
      mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onMuteStateChange(boolean isMute) {
      Logger3.d(TAG, "onMuteStateChange", isMute);
      if (mCallBack != null) {
        mCallBack.onVideoToggled(isMute);
      }
    }

    @Override
    public void onSpeakerStateChange(boolean isOpen) {
      Logger3.d(TAG, "onSpeakerStateChange", isOpen);
      if (mCallBack != null) {
        mCallBack.onSpeakerToggled(isOpen);
      }
    }

    @Override
    public void onModifyGroupInfo(String partUrl, int retCode) {
      Logger3.d(TAG, "onModifyGroupInfo", partUrl, retCode);
    }

    @Override
    public void onEnterRoom(String groupId, boolean createRes, final CsCmdProtos.GroupDetail groupDetail) {
      Logger3.d(TAG, "onEnterRoom", groupId);
      // The current group is read when this event arrives, so an event for a group already
      // replaced is ignored.
      if (!StringUtils.isEqual(groupId, TalkRoomController.getService().getGroupId()
      )) {
        Logger3.warn(TAG, "onEnterRoom groupid is not same groupId", groupId, "mGroupId: ", TalkRoomController.getService().getGroupId());
        return;
      }

      if (mCallBack != null) {
        mCallBack.onRoomChanged(createRes, groupDetail);
      }
    }
  };
}
