package unnamed;

import java.util.List;

import unnamed.CallProtos.MemberInfo;

/**
 * Receives room, member, media, network and error events from a SpeakerSwitch, registered through
 * setListener. Remote touch locations arrive through the inherited RemoteTouchListener method.
 * Implementations must handle every callback, since none has a default.
 */
public abstract interface TalkRoomListener extends RemoteTouchListener
{
  public abstract void onMemberInfo(MemberInfo paramMemberInfo);
  
  public abstract void onRoomStatus(TalkRoomContext.VideoFrameResult paramVideoFrameResult);
  
  public abstract void onRoomChanged(boolean paramBoolean, CsCmdProtos.GroupDetail paramGroupDetail);
  
  public abstract void onShareStarted();
  
  public abstract void onShareStopped();
  
  public abstract void onVideoStarted();
  
  public abstract void onConnected();
  
  public abstract void onDisconnected();
  
  public abstract void onUserIdsUpdated(List<String> paramList);
  
  public abstract void onMembersUpdated(List<MultiTalkMember> paramList);
  
  public abstract void onRawData(byte[] paramArrayOfByte);
  
  public abstract void onVolumeChanged(int paramInt1, int paramInt2);
  
  public abstract void onMuteChanged(boolean paramBoolean);
  
  public abstract void onVideoToggled(boolean paramBoolean);
  
  public abstract void onSpeakerToggled(boolean paramBoolean);
  
  public abstract void onUserJoined(String paramString, long paramLong, boolean paramBoolean);
  
  public abstract void onUserLeft(long paramLong);
  
  public abstract void onNetworkQuality(int paramInt1, int paramInt2, boolean paramBoolean);
  
  public abstract void onUserStatusChanged(long paramLong, int paramInt);
  
  public abstract void onUserRoleChanged(long paramLong, int paramInt);
  
  public abstract void onErrorCode(int paramInt);
}
