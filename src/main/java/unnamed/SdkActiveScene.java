package unnamed;

import com.google.protobuf.nano.MessageNano;

public class SdkActiveScene
  extends NetSceneBase
{
  private String randomKey = null;
  
  public SdkActiveScene(String paramString1, String paramString2, String paramString3)
  {
    randomKey = StringUtils.getRandomString(16);
    CsCmdProtos.SdkActiveRequest localSdkActiveRequest = new CsCmdProtos.SdkActiveRequest();
    localSdkActiveRequest.appId = paramString1;
    localSdkActiveRequest.clientId = paramString2;
    localSdkActiveRequest.code = paramString3;
    localSdkActiveRequest.randomKey = randomKey;
    setReqData(219, localSdkActiveRequest);
  }
  
  @Override
  public int getType()
  {
    return 700;
  }
  
  @Override
  protected String getCmdName()
  {
    return "CsCmd.Cmd_CSSDKActiveReq";
  }
  
  @Override
  protected Object parseResponse(int paramInt, byte[] paramArrayOfByte)
  {
    CsCmdProtos.SdkActiveResponse localSdkActiveResponse = null;
    if (paramInt == 0)
    {
      // the response is encrypted with the random key sent in the request
      byte[] arrayOfByte = CryptoUtil.aesDecrypt(paramArrayOfByte, randomKey.getBytes());
      try
      {
        localSdkActiveResponse = CsCmdProtos.SdkActiveResponse.parseFrom(arrayOfByte);
      }
      catch (Exception localException)
      {
        localSdkActiveResponse = null;
      }
      if ((localSdkActiveResponse != null) && (localSdkActiveResponse.data != null))
      {
        AppSessionStore.saveSession(MessageNano.toByteArray(localSdkActiveResponse.data));
        RequestSender.getInstance().setSession(localSdkActiveResponse.data.uuid, localSdkActiveResponse.data.sessionKey, localSdkActiveResponse.data.rKey);
        RequestSender.getInstance().onActivated();
        SyncKeys.clearAllKeys();
      }
    }
    return localSdkActiveResponse;
  }
}
