/*
 * Defines the callbacks through which WtloginHelper hands back the outcome of each login request:
 * password, SMS-verified and password-less ticket requests, picture and SMS checks, transport,
 * register, 2D code and device lock requests, quick login, QR sig login and exceptions. Most
 * checks come in two overloads, the second adding an array of byte arrays st and, for some, a list
 * of sub app ids. Every body is empty, so a subclass sees a result only for the exact overload it
 * overrides; overriding one form of a pair leaves the other silent.
 */
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

/**
 * Receives the results of WtloginHelper's requests, on the looper of the thread that made the request. ret is 0 on
 * success; msg is the login server's message. Each callback does nothing unless overridden.
 */
public class WtloginListener {

    /**
     * The single-target form: one sub app id and the filled userSigInfo, with no st array.
     */
    public void OnGetStWithPasswd(String userAccount, long dwAppid, int dwMainSigMap, long dwSubDstAppid, String userPasswd, WUserSigInfo userSigInfo, int ret, ErrMsg msg) {
    }

    /**
     * Like the form above, but with a list of sub app ids and an st array; the password is passed
     * back as given.
     */
    public void OnGetStWithPasswd(String userAccount, long dwAppid, int dwMainSigMap, long dwSubDstAppid, long[] dwSubAppidList, String userPasswd, WUserSigInfo userSigInfo, byte[][] st, int ret, ErrMsg msg) {
    }

    public void OnGetStViaSMSVerifyLogin(String userAccount, long dwAppid, int dwMainSigMap, long dwSubDstAppid, WUserSigInfo userSigInfo, int ret, ErrMsg msg) {
    }

    /**
     * Same shape as the password form with a list, without the password.
     */
    public void OnGetStViaSMSVerifyLogin(String userAccount, long dwAppid, int dwMainSigMap, long dwSubDstAppid, long[] dwSubAppidList, WUserSigInfo userSigInfo, byte[][] st, int ret, ErrMsg msg) {
    }

    /**
     * Brings new picture bytes for the account; pictureData is separate from any ret or msg
     * detail.
     */
    public void OnRefreshPictureData(String userAccount, WUserSigInfo userSigInfo, byte[] pictureData, int ret, ErrMsg msg) {
    }

    public void OnCheckPictureAndGetSt(String userAccount, byte[] userInput, WUserSigInfo userSigInfo, int ret, ErrMsg msg) {
    }

    /**
     * Adds the st array to the picture check result above; the user's input comes back as bytes.
     */
    public void OnCheckPictureAndGetSt(String userAccount, byte[] userInput, WUserSigInfo userSigInfo, byte[][] st, int ret, ErrMsg msg) {
    }

    public void OnCheckWebsigAndGetSt(String userAccount, byte[] userInput, WUserSigInfo userSigInfo, int ret, ErrMsg msg) {
    }

    public void OnCheckWebsigAndGetSt(String userAccount, byte[] userInput, WUserSigInfo userSigInfo, byte[][] st, int ret, ErrMsg msg) {
    }

    /**
     * Carries two counts besides ret: remainMsgCount and timeLimit, both plain ints with no unit
     * fixed here.
     */
    public void OnRefreshSMSData(String userAccount, long smsAppid, WUserSigInfo userSigInfo, int remainMsgCount, int timeLimit, int ret, ErrMsg msg) {
    }

    public void OnCheckSMSAndGetSt(String userAccount, byte[] userInput, WUserSigInfo userSigInfo, int ret, ErrMsg msg) {
    }

    public void OnCheckSMSAndGetSt(String userAccount, byte[] userInput, WUserSigInfo userSigInfo, byte[][] st, int ret, ErrMsg msg) {
    }

    public void OnGetStWithoutPasswd(String userAccount, long dwSrcAppid, long dwDstAppid, int dwMainSigMap, long dwSubDstAppid, WUserSigInfo userSigInfo, int ret, ErrMsg msg) {
    }

    /**
     * The destination list here is named dwDstSubAppidList, and both source and destination app
     * ids are passed.
     */
    public void OnGetStWithoutPasswd(String userAccount, long dwSrcAppid, long dwDstAppid, int dwMainSigMap, long dwSubDstAppid, long[] dwDstSubAppidList, WUserSigInfo userSigInfo, byte[][] st, int ret, ErrMsg msg) {
    }

    /**
     * Gets no st array; the caller's second app's name, version and sign come back as raw bytes,
     * with the result in fastLoginInfo.
     */
    public void onGetA1WithA1(String userAccount, long appid1, int dwMainSigMap, long subAppid1, byte[] appName2, long ssoVer2, long appid2, long subAppid2, byte[] appVer2, byte[] appSign2, WUserSigInfo userSigInfo, WFastLoginInfo fastLoginInfo, int ret, ErrMsg msg) {
    }

    /**
     * The transport, register, 2D code and device lock callbacks take a TransReqContext and ret
     * but no ErrMsg.
     */
    public void OnRequestTransport(String userAccount, long dwAppid, long role, TransReqContext reqContext, int ret) {
    }

    /**
     * Differs from the form above only by userSigInfo.
     */
    public void OnRequestTransport(String userAccount, long dwAppid, long role, TransReqContext reqContext, WUserSigInfo userSigInfo, int ret) {
    }

    public void OnRequestRegister(String userAccount, long dwAppid, long role, TransReqContext reqContext, WUserSigInfo userSigInfo, int ret) {
    }

    public void OnRequestCode2d(String userAccount, long dwAppid, long role, TransReqContext reqContext, WUserSigInfo userSigInfo, int ret) {
    }

    public void OnDeviceLockRequest(String userAccount, long dwAppid, long role, TransReqContext reqContext, WUserSigInfo userSigInfo, int ret) {
    }

    /**
     * Here the text is a String msg and the server's message is errMsg, so the two must not be
     * confused when overriding.
     */
    public void OnCheckSMSVerifyLoginAccount(long appid, long subAppid, String userAccount, String msg, int msgCnt, int timeLimit, WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
    }

    public void OnVerifySMSVerifyLoginCode(String userAccount, String msgCode, WUserSigInfo userSigInfo, int ret, ErrMsg msg) {
    }

    public void OnRefreshSMSVerifyLoginCode(String userAccount, String msg, int msgCnt, int timeLimit, WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
    }

    /**
     * Receives the QuickLoginParam the caller passed to WtloginHelper.
     */
    public void onQuickLogin(String userAccount, WtloginHelper.QuickLoginParam quickLoginParam, int ret, ErrMsg msg) {
    }

    public void onGetStWithQrSig(String userAccount, long dwAppid, int dwMainSigMap, long dwSubDstAppid, WUserSigInfo userSigInfo, int ret, ErrMsg msg) {
    }

    /**
     * Carries reqType to tell which request failed; unlike the others it has no account or ret.
     */
    public void OnException(ErrMsg msg, int reqType, WUserSigInfo userSigInfo) {
    }
}
