/*
 * Controller contract for a call room. It covers audio routing, echo cancel and noise suppression,
 * video capture, sending and encoding, screen sharing and recording. It also covers the room's
 * lifecycle from init through create, join, update and leave to release. TalkRoomFactory returns
 * an AudioSettings as this type, and events go to the TalkRoomListener set through setListener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.tencent.wecall.talkroom.model.TalkRoomService;
import com.tencent.wework.foundation.callback.ICommonStringCallback;

import java.nio.ByteBuffer;

public abstract interface SpeakerSwitch
{
  public abstract boolean setEchoCancel(boolean isUpVolume);

  public abstract void setNoiseSuppression(boolean isSpeaker);

  public abstract void startVideo();

  public abstract void stopVideo();

  public abstract void setVideoEnabled(boolean isOpen);

  public abstract void setMirror(boolean isMute);

  /**
   * SendVideo and SendVideoByteBuffer take the same frame arguments, one from a byte array and one
   * from a ByteBuffer, and return an int.
   */
  public abstract int SendVideo(int type, byte[] buf, int bufferLength, int width, int height, int rotation);

  public abstract int SendVideoByteBuffer(int type, ByteBuffer buf, int bufferLength, int width, int height, int rotation);

  /**
   * Parameters pair an input buffer, size, dimensions and format with an output buffer, size and
   * dimensions.
   */
  public abstract int encodeVideoFrame(byte[] inputBuffer, int inputBufferSize, int widthIn, int heightIn, int formatIn, byte[] outputBuffer, int outputBufferSize, int firstFlag, int widthOut, int heightOut);

  public abstract void bindShareButton(Activity activity, boolean visible, View.OnClickListener listener);

  public abstract void setSharing(boolean isShare);

  public abstract byte[] getRawFrame();

  public abstract void setRecording(boolean isRecording);

  public abstract boolean isMirror();

  public abstract boolean isVideoEnabled();

  public abstract boolean isFrontCamera();

  public abstract boolean isSharing();

  public abstract boolean isRecording();

  public abstract boolean isFrameSupported(int code, int reason);

  public abstract boolean isMeetingTencentCloudImpl();

  public abstract void setListener(TalkRoomListener listener);

  public abstract void setAudioVideoState(boolean isIgnore, boolean isConnected);

  public abstract void setCallback(TalkRoomService.VideoFrameCallback callback);

  public abstract String getShareUrl();

  public abstract void requestShareUrl(ICommonStringCallback roomCodeCallback);

  public abstract void setHost(boolean isHost);

  public abstract void setMuted(boolean isMicOn);

  public abstract void setSpeakerOn(boolean isOpen);

  public abstract boolean isAudioEnabled();

  public abstract String getRoomName();

  public abstract String getRoomCode();

  public abstract boolean init(String appid);

  public abstract boolean unInit();

  public abstract void release();

  /**
   * Takes a RoomMemberCallback, whose methods carry member info or a status code.
   */
  public abstract boolean sendMemberRequest(boolean isAdd, CsCmdProtos.RoomInfo roomInfo, RoomMemberCallback callback);

  public abstract boolean startCall(String groupid, VoipExtraBundle voipExtraBundle, long destConvid, boolean isPstn, CsCmdProtos.MeetingConfig meetingConfig);

  public abstract boolean acceptInvite(String groupId, ActionCallback callback);

  /**
   * Mute flags are passed as ints here, while the setters take booleans.
   */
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

  public abstract int setAudioRoute(boolean enable);

  public abstract int addMember(long uuid, boolean isUpVolume);

  public abstract int getRoomState();

  public abstract int getMemberCount();

  public abstract void hangUp();

  public abstract void bindSwitchButton(Activity activity, boolean isOpen, View.OnClickListener onClickListener);
}
