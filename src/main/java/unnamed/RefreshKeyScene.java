/*
 * Sends the current session key, encrypted with a caller-supplied random key, to get a new
 * session. On success it stores that session and installs its uuid, session key and rKey in the
 * shared RequestSender. The same random key must decrypt the reply, so it is kept in a field.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;

public class RefreshKeyScene
  extends NetSceneBase
{
  private byte[] mRandomKey = null;
  
  public RefreshKeyScene(byte[] sessionKey, byte[] randomKey)
  {
    mRandomKey = randomKey;
    CsCmdProtos.RefreshKeyRequest request = new CsCmdProtos.RefreshKeyRequest();
    byte[] requestData = null;
    try
    {
      request.sessionKey = new String(sessionKey, "utf-8");
      // The message is encrypted here and sent with setRawReqData, so the body goes out as these
      // bytes. If encoding or encryption throws, null is passed on instead.
      requestData = CryptoUtil.aesEncrypt(MessageNano.toByteArray(request), randomKey);
    }
    catch (Exception e)
    {
      Logger3.log("MicroMsg.Voip", new Object[] { "NetSceneRefreshKey ", e });
      requestData = null;
    }
    Logger3.d("NetSceneRefreshKey", new Object[] { "NetSceneRefreshKey sessionKey: " });
    setRawReqData(57, requestData);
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
  protected Object parseResponse(int retCode, byte[] data)
  {
    CsCmdProtos.RefreshKeyResponse response = null;
    Logger3.log("NetSceneRefreshKey", new Object[] { "data2Resp svrRetCode: ", Integer.valueOf(retCode) });
    if (retCode == 0)
    {
      byte[] decrypted = CryptoUtil.aesDecrypt(data, mRandomKey);
      if (decrypted != null) {
        try
        {
          response = CsCmdProtos.RefreshKeyResponse.parseFrom(decrypted);
        }
        catch (Exception e)
        {
          Logger3.log("MicroMsg.Voip", new Object[] { "NetSceneRefreshKey Exception onRespUpActResultReq ", e });
          response = null;
        }
      }
      // Only a reply with a data part replaces the session; otherwise the old session stays in
      // place.
      if ((response != null) && (response.data != null))
      {
        Logger3.log("NetSceneRefreshKey", new Object[] { "NetSceneRefreshKey data2Resp uuid: ", response.data.uuid });
        AppSessionStore.saveSession(MessageNano.toByteArray(response.data));
        RequestSender.getInstance().setSession(response.data.uuid, response.data.sessionKey, response.data.rKey);
        RequestSender.getInstance().onKeyRefreshed();
      }
    }
    // Cleared on every path so a failed refresh does not leave the flag set.
    RequestSender.getInstance().setRefreshing(false);
    return response;
  }
}
