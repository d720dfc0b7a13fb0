/*
 * Builds a large video subscription request for a room and decodes the reply into a
 * SubscribeLargeVideoResp. The constructor copies the group, room id and room key into both the
 * request and the public fields, adds the stream and session types and a send time, then hands the
 * request over under command 345.
 */
package unnamed;

public class NetSceneSubscribeLargeVideo
  extends NetSceneBase
{
  public String groupId = null;
  public int roomId;
  public long roomKey;
  
  public NetSceneSubscribeLargeVideo(String groupId_, int roomId_, long roomKey_, int streamType, int sessionType)
  {
    Logger3.d("MicroMsg.VoipCmd", new Object[] { TAG2, "NetSceneSubscribeLargeVideo" });
    CsCmdProtos.SubscribeLargeVideoReq req = new CsCmdProtos.SubscribeLargeVideoReq();
    String tGroupId = groupId_;
    // A null group id becomes the empty string, so neither req.groupId nor the field is ever null.
    if (groupId_ == null) {
      tGroupId = "";
    }
    // If filling throws, the exception is logged and setRequest still runs with the fields set so
    // far.
    try
    {
      req.groupId = tGroupId;
      groupId = tGroupId;
      req.roomId = roomId_;
      roomId = roomId_;
      req.roomKey = roomKey_;
      roomKey = roomKey_;
      req.streamType = streamType;
      req.sessionType = sessionType;
      // Send time in milliseconds since the epoch, taken when the scene is built.
      req.timestamp = System.currentTimeMillis();
      setSceneFlag(3);
    }
    catch (Exception e)
    {
      Logger3.t(TAG2, new Object[] { "NetSceneSubscribeLargeVideo constructor", e });
    }
    setRequest(345, req);
  }
  
  @Override
  protected String getCmdName()
  {
    return "CsCmd.Cmd_PV_CSSubscribeLargeVideoReq";
  }
  
  @Override
  public int getType()
  {
    return 215;
  }
  
  @Override
  protected Object parseResponse(int respCmd, byte[] buf)
  {
    Logger3.d("MicroMsg.VoipCmd", new Object[] { TAG2, "NetSceneSubscribeLargeVideo data2Resp" });
    CsCmdProtos.SubscribeLargeVideoResp data2Resp = null;
    // A null body skips parsing, and a parse failure is logged; both return null.
    if (buf != null) {
      try
      {
        data2Resp = CsCmdProtos.SubscribeLargeVideoResp.parseFrom(buf);
      }
      catch (Exception e)
      {
        Logger3.t(TAG2, new Object[] { "NetSceneSubscribeLargeVideo data2Resp", e });
        data2Resp = null;
      }
    }
    return data2Resp;
  }
}
