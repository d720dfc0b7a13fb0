package unnamed;

import com.google.protobuf.nano.MessageNano;

public class RefreshCertScene
  extends NetSceneBase
{
  private String randomKey = null;
  
  public RefreshCertScene(int paramInt)
  {
    CsCmdProtos.RefreshCertRequest localRefreshCertRequest = new CsCmdProtos.RefreshCertRequest();
    randomKey = StringUtils.getRandomString(16);
    localRefreshCertRequest.version = paramInt;
    localRefreshCertRequest.randomKey = randomKey;
    Logger3.d("NetSceneRefreshCert", new Object[] { "NetSceneRefreshCert doSendRefreshCertReq version=", Integer.valueOf(paramInt) });
    setReqData(59, localRefreshCertRequest);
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
  protected Object parseResponse(int paramInt, byte[] paramArrayOfByte)
  {
    Logger3.d("NetSceneRefreshCert", new Object[] { "NetSceneRefreshCert data2Resp svrRetCode: ", Integer.valueOf(paramInt) });
    CsCmdProtos.CertResponseInfo localCertResponseInfo = null;
    if (paramInt == 0)
    {
      byte[] arrayOfByte = CryptoUtil.aesDecrypt(paramArrayOfByte, randomKey.getBytes());
      if (arrayOfByte != null) {
        try
        {
          localCertResponseInfo = CsCmdProtos.CertResponseInfo.parseFrom(arrayOfByte);
        }
        catch (Exception localException)
        {
          Logger3.log("MicroMsg.Voip", new Object[] { "NetSceneRefreshCert Exception onRespRefreshCertReq ", localException });
          localCertResponseInfo = null;
        }
      }
      // the cert is only taken over when its MD5 matches the one sent with it
      if ((localCertResponseInfo != null) && (localCertResponseInfo.cert != null) && (localCertResponseInfo.certMd5 != null)
        && (CryptoUtil.md5(localCertResponseInfo.cert).equals(localCertResponseInfo.certMd5)))
      {
        AppSessionStore.saveAccount(MessageNano.toByteArray(localCertResponseInfo));
        String str = StringUtils.extractPublicKey(localCertResponseInfo.cert);
        Logger3.d("NetSceneRefreshCert", new Object[] { "NetSceneRefreshCert data2Resp resp.cert: ", localCertResponseInfo.cert, " pulbicKeyStr: ", str, " resp.certVersion: ", localCertResponseInfo.certVersion });
        RequestSender.getInstance().updateCert(str, localCertResponseInfo.certVersion);
      }
    }
    RequestSender.getInstance().setRefreshing(false);
    return localCertResponseInfo;
  }
}
