/*
 * Reports member info or a status code; SpeakerSwitch.sendMemberRequest takes one.
 */
package unnamed;

import unnamed.CallProtos.MemberInfo;

public abstract interface RoomMemberCallback
{
  public abstract void onMemberChanged(MemberInfo paramMemberInfo);
  
  public abstract void onStatusCode(int paramInt);
}
