/*
 * Builds a voice live play request for a group and decodes the reply into a GetVoiceLivePlayResp.
 * The constructor keeps the group id and play type on the scene and fills the request before
 * handing it to setRequest under command 271.
 */
package unnamed;

public class NetSceneGetVoiceLivePlay
  extends NetSceneBase
{
  public String groupId;
  public int playType;
  
  public NetSceneGetVoiceLivePlay(String groupId, int seqId, int playType_)
  {
    this.groupId = groupId;
    playType = playType_;
    CsCmdProtos.GetVoiceLivePlayReq req = new CsCmdProtos.GetVoiceLivePlayReq();
    req.groupId = groupId;
    req.playType = playType_;
    req.clientType = 2;
    setSeqId(seqId);
    setSceneFlag(3);
    setRequest(271, req);
  }
  
  @Override
  protected String getCmdName()
  {
    return "CsCmd.Cmd_CSGetVoiceLivePlayReq";
  }
  
  @Override
  public int getType()
  {
    return 212;
  }
  
  @Override
  protected Object parseResponse(int respCmd, byte[] buf)
  {
    // A missing body and a body that fails to parse both yield null, so callers cannot tell them
    // apart.
    if (buf != null) {
      try
      {
        return CsCmdProtos.GetVoiceLivePlayResp.parseFrom(buf);
      }
      catch (Throwable ex)
      {
        Logger3.d("MicroMsg.Voip", new Object[] { ex.getMessage() });
        return null;
      }
    }
    return null;
  }
}
