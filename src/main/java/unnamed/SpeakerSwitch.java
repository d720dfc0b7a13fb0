package unnamed;

import android.app.Activity;
import android.view.View;

import com.tencent.wecall.talkroom.model.TalkRoomService;
import com.tencent.wework.foundation.callback.ICommonStringCallback;

import java.nio.ByteBuffer;

/**
 * Controller contract for a talk room: setup and release, room lifecycle, membership, audio,
 * video, sharing and recording state. TalkRoomFactory hands out AudioSettings as the
 * implementation.
 */
public abstract interface SpeakerSwitch
{
  public abstract boolean setEchoCancel(boolean paramBoolean);

  public abstract void setNoiseSuppression(boolean paramBoolean);

  public abstract void startVideo();

  public abstract void stopVideo();

  public abstract void setVideoEnabled(boolean paramBoolean);

  public abstract void setMirror(boolean paramBoolean);

  public abstract int SendVideo(int paramInt1, byte[] paramArrayOfByte, int paramInt2, int paramInt3, int paramInt4, int paramInt5);

  /**
   * Same as SendVideo, but the frame comes from a ByteBuffer instead of an array.
   */
  public abstract int SendVideoByteBuffer(int paramInt1, ByteBuffer paramByteBuffer, int paramInt2, int paramInt3, int paramInt4, int paramInt5);

  public abstract int encodeVideoFrame(byte[] paramArrayOfByte, int paramInt1, int paramInt2, int paramInt3, int paramInt4, byte[] paramArrayOfByte1, int paramInt5, int paramInt6, int paramInt7, int paramInt8);

  public abstract void bindShareButton(Activity paramActivity, boolean paramBoolean, View.OnClickListener paramOnClickListener);

  public abstract void setSharing(boolean paramBoolean);

  public abstract byte[] getRawFrame();

  public abstract void setRecording(boolean paramBoolean);

  public abstract boolean isMirror();

  public abstract boolean isVideoEnabled();

  public abstract boolean isFrontCamera();

  public abstract boolean isSharing();

  public abstract boolean isRecording();

  public abstract boolean isFrameSupported(int paramInt1, int paramInt2);

  public abstract boolean isMeetingTencentCloudImpl();

  /**
   * Registers the single receiver of room events; see TalkRoomListener.
   */
  public abstract void setListener(TalkRoomListener paramTalkRoomListener);

  public abstract void setAudioVideoState(boolean paramBoolean1, boolean paramBoolean2);

  /**
   * Registers the TalkRoomService state callback, separate from the event listener.
   */
  public abstract void setCallback(TalkRoomService.VideoFrameCallback callback);

  public abstract String getShareUrl();

  public abstract void requestShareUrl(ICommonStringCallback paramICommonStringCallback);

  public abstract void setHost(boolean paramBoolean);

  public abstract void setMuted(boolean paramBoolean);

  public abstract void setSpeakerOn(boolean paramBoolean);

  public abstract boolean isAudioEnabled();

  public abstract String getRoomName();

  public abstract String getRoomCode();

  public abstract boolean init(String appid);

  public abstract boolean unInit();

  public abstract void release();

  /**
   * The outcome arrives through the callback as a member change or a status code.
   */
  public abstract boolean sendMemberRequest(boolean isAdd, CsCmdProtos.RoomInfo roomInfo, RoomMemberCallback callback);

  public abstract boolean startCall(String groupid, VoipExtraBundle voipExtraBundle, long destConvid, boolean isPstn, CsCmdProtos.MeetingConfig meetingConfig);

  /**
   * The outcome arrives through the callback as accepted or rejected.
   */
  public abstract boolean acceptInvite(String groupId, ActionCallback callback);

  public abstract boolean createRoom(String roomid, int is2d, long nowclock, int micMute, int speakMute);

  public abstract boolean updateRoom(String roomid, int cmdOption, long destClock);

  public abstract boolean joinRoom(CsCmdProtos.RouteInfo selfMember, String selfConvId, int role, boolean reconnect);

  public abstract void leaveRoom();

  public abstract boolean isInRoom();

  public abstract boolean isHost();

  public abstract boolean isWorking();

  public abstract void refreshRoom();

  public abstract boolean isMicMuted();

  public abstract int getNetworkType();

  public abstract boolean isConnected();

  public abstract boolean isReconnecting();

  public abstract int setAudioRoute(boolean paramBoolean);

  public abstract int addMember(long paramLong, boolean paramBoolean);

  public abstract int getRoomState();

  public abstract int getMemberCount();

  public abstract void hangUp();

  /**
   * Same button-binding shape as bindShareButton, applied to the switch button.
   */
  public abstract void bindSwitchButton(Activity activity, boolean isOpen, View.OnClickListener onClickListener);
}
