/*
 * Builds a client scene report for a room, carrying a stat and any number of report items, and
 * decodes the reply into a VoiceClientSceneReportResp. The command id depends on the talk room
 * mode, while getCmdName always returns the same name.
 */
package unnamed;

public class NetSceneVoiceClientSceneReport
  extends NetSceneBase
{
  public int extType;
  
  public NetSceneVoiceClientSceneReport(String groupId, int roomId, long roomKey, int member, int type, int dataTimestamp, CsCmdProtos.ReportStat stat, CsCmdProtos.ReportItem... items)
  {
    CsCmdProtos.VoiceClientSceneReportReq req = new CsCmdProtos.VoiceClientSceneReportReq();
    req.groupId = groupId;
    req.roomid = roomId;
    req.roomkey = roomKey;
    req.memberId = member;
    req.stat = stat;
    req.items = items;
    req.type = type;
    // The data timestamp is reused as the scene's seq id.
    setSeqId(dataTimestamp);
    setSceneFlag(3);
    int cmdid;
    // Multi-talk mode sends command 425; any other mode sends 191.
    if (TalkRoomController.getTalkRoomService().isMultiTalk()) {
      cmdid = 425;
    } else {
      cmdid = 191;
    }
    setRequest(cmdid, req);
  }
  
  /**
   * Hands this scene to the dispatcher's notifyScene.
   */
  public void doNotify()
  {
    NetSceneDispatcher.getInstance().notifyScene(this);
  }
  
  @Override
  protected String getCmdName()
  {
    return "CsCmd.Cmd_V_CSVoiceClientSceneReportReq";
  }
  
  @Override
  public int getType()
  {
    return 210;
  }
  
  @Override
  protected Object parseResponse(int respCode, byte[] buf)
  {
    if (buf != null) {
      try
      {
        return CsCmdProtos.VoiceClientSceneReportResp.parseFrom(buf);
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
