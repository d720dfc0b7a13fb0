/*
 * Receives room events from a SpeakerSwitch. These cover connection changes, members joining,
 * leaving and updating, role and status changes, share and video start and stop, volume, mute and
 * speaker toggles, raw data, network quality and error codes. It also receives remote touch events
 * through RemoteTouchListener.
 */
package unnamed;

import java.util.List;

import unnamed.CallProtos.MemberInfo;

public abstract interface TalkRoomListener extends RemoteTouchListener
{
  public abstract void onMemberInfo(MemberInfo info);
  
  public abstract void onRoomStatus(TalkRoomContext.VideoFrameResult result);
  
  public abstract void onRoomChanged(boolean success, CsCmdProtos.GroupDetail groupDetail);
  
  public abstract void onShareStarted();
  
  public abstract void onShareStopped();
  
  public abstract void onVideoStarted();
  
  public abstract void onConnected();
  
  public abstract void onDisconnected();
  
  public abstract void onUserIdsUpdated(List<String> userIds);
  
  /**
   * Carries MultiTalkMember objects, each holding its own status fields and route info.
   */
  public abstract void onMembersUpdated(List<MultiTalkMember> members);
  
  public abstract void onRawData(byte[] data);
  
  public abstract void onVolumeChanged(int volume, int index);
  
  public abstract void onMuteChanged(boolean success);
  
  public abstract void onVideoToggled(boolean isMute);
  
  public abstract void onSpeakerToggled(boolean isOpen);
  
  public abstract void onUserJoined(String picUrl, long userId, boolean isSelf);
  
  public abstract void onUserLeft(long userId);
  
  public abstract void onNetworkQuality(int role, int status, boolean expand);
  
  public abstract void onUserStatusChanged(long sender, int index);
  
  public abstract void onUserRoleChanged(long sender, int index);
  
  public abstract void onErrorCode(int err);
}
