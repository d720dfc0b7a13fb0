/*
 * Builds quick-login parameters and reads a locally stored signature ticket for an account, both
 * keyed by the same fixed app id. getQuickLoginParam fills one shared static parameter object.
 * GetAuthDataInner turns the ticket's signature into bytes for the caller.
 */
package unnamed;

import com.tencent.wework.foundation.logic.Application;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.util;

public class CalendarMailAuthHelper {

    private static String TAG = "CalendarMailAuthHelper";

    private static WtloginHelper.QuickLoginParam quickLoginParam = new WtloginHelper.QuickLoginParam();

    /**
     * Every call mutates and returns the same static instance. A null account returns it
     * unchanged, holding whatever an earlier call set.
     */
    public static WtloginHelper.QuickLoginParam getQuickLoginParam(String userAccount) {
        if (userAccount == null) {
            return quickLoginParam;
        }

        quickLoginParam.appid = 756044602L;
        quickLoginParam.sigMap = 4160;
        quickLoginParam.userAccount = userAccount;
        quickLoginParam.forceWebLogin = true;
        quickLoginParam.subAppid = 2L;
        quickLoginParam.isUserAccountLocked = true;
        quickLoginParam.userSigInfo = new WUserSigInfo();

        return quickLoginParam;
    }

    public static byte[] GetAuthDataInner(String account) {
        Logger.d(TAG, "GetAuthDataInner", account);
        WUserSigInfo userSigInfo = Application.getInstance().GetWtloginHelper().GetLocalSig(account, 756044602L);
        WloginSimpleInfo wloginSimpleInfo = new WloginSimpleInfo();
        Application.getInstance().GetWtloginHelper().GetBasicUserInfo(account, wloginSimpleInfo);
        Ticket ticket = WtloginHelper.GetUserSigInfoTicket(userSigInfo, 64);

        byte[] bytes = new byte[0];
        try {
            // The signature's string form loses every '>', '<' and space and is encoded with the
            // platform default charset. Any Throwable leaves the empty array as the result.
            bytes = util.buf_to_string(ticket._sig).replaceAll(">", "").replaceAll("<", "").replaceAll(" ", "").getBytes();
        } catch (Throwable th) {
            th.printStackTrace();
        }

        return bytes;
    }
}
