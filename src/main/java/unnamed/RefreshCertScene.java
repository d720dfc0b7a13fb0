/*
 * Requests a fresh certificate for a given version. If the reply checks out, it stores the reply
 * and hands the cert's public key and version to the shared RequestSender. The reply is
 * AES-decrypted with the random key generated in the constructor.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;

public class RefreshCertScene
  extends NetSceneBase
{
  /**
   * Kept from the constructor so parseResponse can decrypt the reply with the same key that went
   * out with the request.
   */
  private String randomKey = null;
  
  public RefreshCertScene(int version)
  {
    CsCmdProtos.RefreshCertRequest request = new CsCmdProtos.RefreshCertRequest();
    randomKey = StringUtils.getRandomString(16);
    request.version = version;
    request.randomKey = randomKey;
    Logger3.d("NetSceneRefreshCert", new Object[] { "NetSceneRefreshCert doSendRefreshCertReq version=", Integer.valueOf(version) });
    setReqData(59, request);
    setRetryCount(3);
  }
  
  @Override
  protected String getCmdName()
  {
    return "CsCmd.Cmd_CSRefreshCertReq";
  }
  
  @Override
  public int getType()
  {
    return 702;
  }
  
  @Override
  protected Object parseResponse(int retCode, byte[] data)
  {
    Logger3.d("NetSceneRefreshCert", new Object[] { "NetSceneRefreshCert data2Resp svrRetCode: ", Integer.valueOf(retCode) });
    CsCmdProtos.CertResponseInfo response = null;
    // A non-zero return code skips decryption and storage, and the method returns null.
    if (retCode == 0)
    {
      byte[] decrypted = CryptoUtil.aesDecrypt(data, randomKey.getBytes());
      if (decrypted != null) {
        try
        {
          response = CsCmdProtos.CertResponseInfo.parseFrom(decrypted);
        }
        catch (Exception e)
        {
          Logger3.log("MicroMsg.Voip", new Object[] { "NetSceneRefreshCert Exception onRespRefreshCertReq ", e });
          response = null;
        }
      }
      // the cert is only taken over when its MD5 matches the one sent with it
      if ((response != null) && (response.cert != null) && (response.certMd5 != null)
        && (CryptoUtil.md5(response.cert).equals(response.certMd5)))
      {
        AppSessionStore.saveAccount(MessageNano.toByteArray(response));
        String publicKey = StringUtils.extractPublicKey(response.cert);
        Logger3.d("NetSceneRefreshCert", new Object[] { "NetSceneRefreshCert data2Resp resp.cert: ", response.cert, " pulbicKeyStr: ", publicKey, " resp.certVersion: ", response.certVersion });
        RequestSender.getInstance().updateCert(publicKey, response.certVersion);
      }
    }
    // Runs on every path, success or failure, so the refreshing flag never stays set after a
    // reply.
    RequestSender.getInstance().setRefreshing(false);
    // A parsed reply is returned even when its cert failed the MD5 check, so a non-null result
    // alone does not mean the cert was applied.
    return response;
  }
}
