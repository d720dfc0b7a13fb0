/*
 * Builds a request that stops a voice live play and decodes the reply into a
 * StopVoiceLivePlayResp. The constructor logs the call, copies every argument into a field and
 * into the matching request field, then sets the seq id, scene flag 3 and command 287.
 */
package unnamed;

public class NetSceneStopVoiceLivePlay
  extends NetSceneBase
{
  public String groupId;
  /**
   * Only groupId is public; the other copies are private and are not read by any code here.
   */
  private int memberId;
  private int mPlayType;
  private int reason;
  private int roomId;
  private long roomKey;
  
  public NetSceneStopVoiceLivePlay(String groupId_, int seqId, int roomId_, long roomKey_, int reason_, int memberId_, int playType)
  {
    Logger3.d("NetSceneStopVoiceLivePlay", new Object[] { "NetSceneStopVoiceLivePlay()...", groupId_, roomId_, roomKey_, memberId_ });
    groupId = groupId_;
    roomId = roomId_;
    roomKey = roomKey_;
    reason = reason_;
    memberId = memberId_;
    mPlayType = playType;
    CsCmdProtos.StopVoiceLivePlayReq req = new CsCmdProtos.StopVoiceLivePlayReq();
    req.groupId = groupId_;
    req.roomid = roomId_;
    req.roomkey = roomKey_;
    req.reason = reason_;
    req.memberid = memberId_;
    req.playType = playType;
    setSeqId(seqId);
    setSceneFlag(3);
    setRequest(287, req);
  }
  
  @Override
  protected String getCmdName()
  {
    return "CsCmd.Cmd_CSStopVoiceLivePlayReq";
  }
  
  @Override
  public int getType()
  {
    return 213;
  }
  
  @Override
  protected Object parseResponse(int respCode, byte[] buf)
  {
    // Null is returned both for a missing body and for a parse failure.
    if (buf != null) {
      try
      {
        return CsCmdProtos.StopVoiceLivePlayResp.parseFrom(buf);
      }
      catch (Throwable ex)
      {
        Logger3.d("NetSceneStopVoiceLivePlay", new Object[] { ex.getMessage() });
        return null;
      }
    }
    return null;
  }
}
