/*
 * Activates the SDK with an app id, client id and code. On success it stores the returned session,
 * installs it in RequestSender, reports activation and clears all sync keys.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;

public class SdkActiveScene
  extends NetSceneBase
{
  private String randomKey = null;
  
  public SdkActiveScene(String appId, String clientId, String code)
  {
    randomKey = StringUtils.getRandomString(16);
    CsCmdProtos.SdkActiveRequest request = new CsCmdProtos.SdkActiveRequest();
    request.appId = appId;
    request.clientId = clientId;
    request.code = code;
    request.randomKey = randomKey;
    setReqData(219, request);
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
  protected Object parseResponse(int ret, byte[] body)
  {
    CsCmdProtos.SdkActiveResponse response = null;
    if (ret == 0)
    {
      // the response is encrypted with the random key sent in the request
      byte[] decrypted = CryptoUtil.aesDecrypt(body, randomKey.getBytes());
      // Any exception thrown while parsing the decrypted bytes is caught and leaves the response
      // null, so nothing is stored.
      try
      {
        response = CsCmdProtos.SdkActiveResponse.parseFrom(decrypted);
      }
      catch (Exception e)
      {
        response = null;
      }
      if ((response != null) && (response.data != null))
      {
        AppSessionStore.saveSession(MessageNano.toByteArray(response.data));
        RequestSender.getInstance().setSession(response.data.uuid, response.data.sessionKey, response.data.rKey);
        RequestSender.getInstance().onActivated();
        // Sync keys are cleared only after a successful activation; a failed one leaves them as
        // they were.
        SyncKeys.clearAllKeys();
      }
    }
    return response;
  }
}
