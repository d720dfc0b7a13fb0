package unnamed;

import android.util.SparseArray;

public class GetConfigScene
  extends NetSceneBase
{
  public GetConfigScene()
  {
    CsCmdProtos.RequestHeader localRequestHeader = RequestSender.buildRequestHeader();
    CsCmdProtos.CmdRequestInfo localCmdRequestInfo = new CsCmdProtos.CmdRequestInfo();
    localCmdRequestInfo.header = localRequestHeader;
    localCmdRequestInfo.cmdIds = new int[] { 50002, 136, 73, 53, 54, 55, 56, 57, 74, 58, 59, 60, 69, 70 };
    setReqData(97, localCmdRequestInfo);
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
  protected Object parseResponse(int paramInt, byte[] paramArrayOfByte)
  {
    Logger3.d("MicroMsg.Voip", new Object[] { "NetSceneGetConfig svrRetCode: ", Integer.valueOf(paramInt) });
    CsCmdProtos.GetConfigResponse localGetConfigResponse;
    if (paramArrayOfByte != null) {
      try
      {
        localGetConfigResponse = CsCmdProtos.GetConfigResponse.parseFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        Logger3.log("MicroMsg.Voip", new Object[] { "svrRetCode Exception parse onRespGetConfigReq", localException });
        localGetConfigResponse = null;
      }
    } else {
      localGetConfigResponse = null;
    }
    if (localGetConfigResponse == null) {
      return null;
    }
    AppSessionStore.saveChannelInfo(paramArrayOfByte);
    if (localGetConfigResponse != null)
    {
      CsCmdProtos.ConfigItem2[] configItems = localGetConfigResponse.configItems;
      if ((configItems != null) && (configItems.length > 0))
      {
        SparseArray localSparseArray = new SparseArray(2);
        for (CsCmdProtos.ConfigItem2 localConfigItem : configItems)
        {
          int j = localConfigItem.keyValue.key;
          byte[] arrayOfByte = localConfigItem.keyValue.fieldValue;
          try
          {
            String str = new String(arrayOfByte, "utf-8");
            localSparseArray.put(j, str);
            Logger3.log("MicroMsg.Voip", new Object[] { "NetSceneGetConfig key: ", Integer.valueOf(j), " value: ", str });
          }
          catch (Exception localDecodeException) {}
        }
        AuthState.applyConfig(localSparseArray);
      }
      else
      {
        Logger3.log("MicroMsg.Voip", new Object[] { "NetSceneGetConfig key size is 0" });
      }
    }
    RequestSender.getInstance().onConfigUpdated();
    return localGetConfigResponse;
  }
}
