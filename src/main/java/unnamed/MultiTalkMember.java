/*
 * Holds the state of one call participant along with its route info. setMemberInfo stores that
 * info and aligns its vid with a numeric clientId. toPvMergeMember copies the info into a
 * merge-member record, and toString writes both for logs.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwPvmerge;

public class MultiTalkMember
{
  public long uin;
  public int uuid;
  /**
   * Starts empty, so the parse in setMemberInfo fails and vid is kept unless a numeric id is set
   * first.
   */
  public String clientId = "";
  public int status;
  public boolean isHistoryMember = false;
  public boolean isVideoOpen;
  public int audioState;
  public int videoState;
  public int shareState;
  public int handState;
  public int holdState;
  public boolean isSpeaking;
  public int volume;
  public long joinTimestamp;
  private CsCmdProtos.RouteInfo memberInfo;
  public int memberId;
  public int reason;
  
  public WwPvmerge.PVMergeMember toPvMergeMember()
  {
    // Null until setMemberInfo has stored route info.
    if (this.memberInfo == null) {
      return null;
    }
    WwPvmerge.PVMergeMember member = new WwPvmerge.PVMergeMember();
    member.vid = this.memberInfo.vid;
    // The account type becomes pvtype; every other copied field keeps its name.
    member.pvtype = this.memberInfo.accountType;
    member.corpname = this.memberInfo.corpname;
    member.headurl = this.memberInfo.headurl;
    member.areacode = this.memberInfo.areacode;
    member.phonenum = this.memberInfo.phonenum;
    member.username = this.memberInfo.username;
    member.convid = this.memberInfo.convid;
    member.corpid = this.memberInfo.corpid;
    return member;
  }
  
  public void setMemberInfo(CsCmdProtos.RouteInfo routeInfo)
  {
    // The object is kept by reference, so the vid rewrite below also changes the caller's
    // RouteInfo.
    this.memberInfo = routeInfo;
    try
    {
      // A numeric clientId overrides vid: clientId "42" with vid 7 sets vid to 42. A parse
      // failure, or a null routeInfo, ends in the empty catch.
      long l = Long.parseLong(this.clientId);
      if (this.memberInfo.vid != l)
      {
        Logger3.info("MultiTalkMember", new Object[] { "setMemberInfo diff vid:", Long.valueOf(this.memberInfo.vid), Long.valueOf(l), " maybe pstn phone:", this.memberInfo.phonenum });
        this.memberInfo.vid = l;
      }
      return;
    }
    catch (Exception e) {}
  }
  
  public String toString()
  {
    // holdState is printed as isHoldOn, and newlines in the route info become spaces so each entry
    // stays on one line.
    return "clientId=" + this.clientId + " status=" + this.status + " reason=" + this.reason + " isHistoryMember=" + this.isHistoryMember + " isVideoOpen=" + this.isVideoOpen + " isHoldOn=" + this.holdState + " raw=" + (this.memberInfo == null ? "null" : this.memberInfo.toString().replaceAll("\n", " "));
  }
}
