package unnamed;

import com.google.protobuf.nano.MessageNano;

public class RefreshKeyScene
  extends NetSceneBase
{
  private byte[] mRandomKey = null;
  
  public RefreshKeyScene(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
  {
    mRandomKey = paramArrayOfByte2;
    CsCmdProtos.RefreshKeyRequest localRefreshKeyRequest = new CsCmdProtos.RefreshKeyRequest();
    Object localObject = null;
    try
    {
      localRefreshKeyRequest.sessionKey = new String(paramArrayOfByte1, "utf-8");
      paramArrayOfByte1 = CryptoUtil.aesEncrypt(MessageNano.toByteArray(localRefreshKeyRequest), paramArrayOfByte2);
      localObject = paramArrayOfByte1;
    }
    catch (Exception localException)
    {
      Logger3.log("MicroMsg.Voip", new Object[] { "NetSceneRefreshKey ", localException });
      localObject = null;
    }
    Logger3.d("NetSceneRefreshKey", new Object[] { "NetSceneRefreshKey sessionKey: " });
    setRawReqData(57, (byte[])localObject);
    setRetryCount(3);
  }
  
  @Override
  protected String getCmdName()
  {
    return "CsCmd.Cmd_CSRefreshKeyReq";
  }
  
  @Override
  public int getType()
  {
    return 701;
  }
  
  @Override
  protected Object parseResponse(int paramInt, byte[] paramArrayOfByte)
  {
    CsCmdProtos.RefreshKeyResponse localRefreshKeyResponse = null;
    Logger3.log("NetSceneRefreshKey", new Object[] { "data2Resp svrRetCode: ", Integer.valueOf(paramInt) });
    if (paramInt == 0)
    {
      byte[] arrayOfByte = CryptoUtil.aesDecrypt(paramArrayOfByte, mRandomKey);
      if (arrayOfByte != null) {
        try
        {
          localRefreshKeyResponse = CsCmdProtos.RefreshKeyResponse.parseFrom(arrayOfByte);
        }
        catch (Exception localException)
        {
          Logger3.log("MicroMsg.Voip", new Object[] { "NetSceneRefreshKey Exception onRespUpActResultReq ", localException });
          localRefreshKeyResponse = null;
        }
      }
      if ((localRefreshKeyResponse != null) && (localRefreshKeyResponse.data != null))
      {
        Logger3.log("NetSceneRefreshKey", new Object[] { "NetSceneRefreshKey data2Resp uuid: ", localRefreshKeyResponse.data.uuid });
        AppSessionStore.saveSession(MessageNano.toByteArray(localRefreshKeyResponse.data));
        RequestSender.getInstance().setSession(localRefreshKeyResponse.data.uuid, localRefreshKeyResponse.data.sessionKey, localRefreshKeyResponse.data.rKey);
        RequestSender.getInstance().onKeyRefreshed();
      }
    }
    RequestSender.getInstance().setRefreshing(false);
    return localRefreshKeyResponse;
  }
}
