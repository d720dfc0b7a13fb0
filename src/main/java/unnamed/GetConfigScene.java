/*
 * Asks the server for the values of a fixed set of config ids and applies the reply. The
 * constructor builds the request once. parseResponse decodes the reply, stores its raw bytes and
 * passes the decoded key/value strings to AuthState. It then tells the shared RequestSender that
 * config was updated.
 */
package unnamed;

import android.util.SparseArray;

public class GetConfigScene
  extends NetSceneBase
{
  public GetConfigScene()
  {
    CsCmdProtos.RequestHeader header = RequestSender.buildRequestHeader();
    CsCmdProtos.CmdRequestInfo request = new CsCmdProtos.CmdRequestInfo();
    request.header = header;
    request.cmdIds = new int[] { 50002, 136, 73, 53, 54, 55, 56, 57, 74, 58, 59, 60, 69, 70 };
    setReqData(97, request);
    Logger3.d("MicroMsg.Voip", new Object[] { "NetSceneGetConfig setReqData" });
  }
  
  @Override
  protected String getCmdName()
  {
    return "CsCmd.Cmd_CSGetConfigReq";
  }
  
  @Override
  public int getType()
  {
    return 703;
  }
  
  @Override
  protected Object parseResponse(int retCode, byte[] data)
  {
    Logger3.d("MicroMsg.Voip", new Object[] { "NetSceneGetConfig svrRetCode: ", Integer.valueOf(retCode) });
    CsCmdProtos.GetConfigResponse response;
    if (data != null) {
      try
      {
        response = CsCmdProtos.GetConfigResponse.parseFrom(data);
      }
      catch (Exception e)
      {
        Logger3.log("MicroMsg.Voip", new Object[] { "svrRetCode Exception parse onRespGetConfigReq", e });
        response = null;
      }
    } else {
      response = null;
    }
    // A missing body or a parse failure returns null before anything is stored, so neither
    // AuthState nor RequestSender hears of a failed reply.
    if (response == null) {
      return null;
    }
    AppSessionStore.saveChannelInfo(data);
    if (response != null)
    {
      CsCmdProtos.ConfigItem2[] configItems = response.configItems;
      if ((configItems != null) && (configItems.length > 0))
      {
        SparseArray configs = new SparseArray(2);
        for (CsCmdProtos.ConfigItem2 item : configItems)
        {
          int key = item.keyValue.key;
          byte[] valueBytes = item.keyValue.fieldValue;
          // An item whose value bytes cannot be turned into a string, for example null bytes, is
          // skipped by the empty catch. A repeated key keeps the last value put.
          try
          {
            String value = new String(valueBytes, "utf-8");
            configs.put(key, value);
            Logger3.log("MicroMsg.Voip", new Object[] { "NetSceneGetConfig key: ", Integer.valueOf(key), " value: ", value });
          }
          catch (Exception e) {}
        }
        AuthState.applyConfig(configs);
      }
      else
      {
        Logger3.log("MicroMsg.Voip", new Object[] { "NetSceneGetConfig key size is 0" });
      }
    }
    // Reached for every parsed reply, even one with no config items.
    RequestSender.getInstance().onConfigUpdated();
    return response;
  }
}
