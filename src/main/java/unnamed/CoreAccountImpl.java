/*
 * Supplies the account vid and exchanges service tickets by business id. The vid is read from a
 * shared config file when the object is built. In the main process getVid asks the account service
 * live; other processes use that stored copy. exchangeSt runs on a posted runnable and hands the
 * caller only the ticket bytes and the result code.
 */
package unnamed;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.account.CoreAccount;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.login.api.IAccount;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CoreAccountImpl implements CoreAccount {
    private static final byte[] EMPTY_BYTES = new byte[0];
    private Map<String, byte[]> stCache = new ConcurrentHashMap<>();
    /**
     * This is true only when the process name equals the app's main package name, which decides
     * where getVid reads from.
     */
    private final boolean isMainProc = "com.tencent.wework".equals(AppContext2.getProcessName());
    private long vid;

    public CoreAccountImpl() {
        try {
            // If reading the file fails, the exception is swallowed and vid stays 0.
            vid = FileUtil.readLong("multi_proc_conf_vid");
            Logger3.log("CoreAccountImpl", new Object[]{"INIT isMainProc=", isMainProc, " vid=", vid});
        } catch (Exception e) {
        }
    }

    private static void exchangeStWithBizId(final String bizId, final IExchangeStCallback callback) {
        if (callback == null) {
            return;
        }
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                // Both login checks must pass before the login service is asked. Otherwise the
                // callback gets code 1 with null keys and user info.
                if (MK.service(IAccount.class).isGrandLogin()
                        && MK.service(IAccount.class).isCurrentProfileLogin()) {
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                            .GetLoginService().ExchangeStWithBizId(bizId, callback);
                    return;
                }
                callback.onResult(1, null, null);
            }
        });
    }

    /**
     * A null loginKeys makes the field read throw, which is caught here, so the caller gets a null
     * ticket.
     */
    private static byte[] extractSt(WwLoginKeys.LoginKeys loginKeys) {
        try {
            return loginKeys.st;
        } catch (Exception e) {
            return null;
        }
    }

    public void exchangeSt(String bizId, final CoreAccount.ISimpleExchangeStCallback exchangeStCallback) {
        if (exchangeStCallback == null) {
            return;
        }
        exchangeStWithBizId(bizId, new IExchangeStCallback() {
            @Override
            public void onResult(int i, WwLoginKeys.LoginKeys loginKeys, Common.UserInfo userInfo) {
                byte[] st = CoreAccountImpl.extractSt(loginKeys);
                exchangeStCallback.onResult(i, st);
            }
        });
    }

    public int getPriority() {
        return 1;
    }

    /**
     * Outside the main process this returns the vid stored at construction and never re-reads it.
     */
    public long getVid() {
        if (isMainProc) {
            return MK.service(IAccount.class).getVid();
        }
        return vid;
    }
}
