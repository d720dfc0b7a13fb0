/*
 * Builds a member sync request for a group from a sync key and decodes the reply into a
 * VoiceSyncMemberResp. The scene seq id comes from VoipManager for the group, not from the sync
 * key.
 */
package unnamed;

public class NetSceneVoiceSyncMember
  extends NetSceneBase
{
  public String groupId = null;
  
  public NetSceneVoiceSyncMember(long syncKey, String groupId_)
  {
    Logger3.d("MicroMsg.VoipCmd", new Object[] { TAG2, "NetSceneVoiceSyncMember seq: ", syncKey, " groupId: ", groupId_ });
    CsCmdProtos.VoiceSyncMemberReq req = new CsCmdProtos.VoiceSyncMemberReq();
    // A thrown exception is logged and setRequest still runs with the fields set so far.
    try
    {
      req.groupid = groupId_;
      groupId = groupId_;
      req.type = 0;
      // The sync key goes into the request body, separate from the scene seq id set below.
      req.seq = syncKey;
      setSceneFlag(3);
      setSeqId(VoipManager.getInstance().getSeqId(groupId_));
    }
    catch (Exception e)
    {
      Logger3.t(TAG2, new Object[] { "NetSceneEnterVoiceRoom constructor", e });
    }
    setRequest(427, req);
  }
  
  @Override
  protected String getCmdName()
  {
    return "CsCmd.Cmd_TM_CSVoiceSyncMemberReq";
  }
  
  @Override
  public int getType()
  {
    return 214;
  }
  
  @Override
  protected Object parseResponse(int respCmd, byte[] buf)
  {
    CsCmdProtos.VoiceSyncMemberResp data2Resp = null;
    // A null body or a parse failure both give null.
    if (buf != null) {
      try
      {
        data2Resp = CsCmdProtos.VoiceSyncMemberResp.parseFrom(buf);
      }
      catch (Exception e)
      {
        Logger3.t(TAG2, new Object[] { "data2Resp", e });
        data2Resp = null;
      }
    }
    return data2Resp;
  }
}
