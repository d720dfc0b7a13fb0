package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

import serverstub.ServerStore;

/**
 * The login of a profile with the server. The server's tickets are those put in its store: the login keys that the
 * login ticket exchanges for, for a business, of kind {@link #BIZ_LOGIN_KEYS} under the business id, and the login
 * user's information under {@link ServerStore#ACCOUNT} and {@link #USER_INFO}.
 */
public class LoginService {

    public static final String BIZ_LOGIN_KEYS = "bizLoginKeys";
    public static final String USER_INFO = "userInfo";

    /**
     * Exchanges the login ticket for the keys of the business; the callback gets 0, the keys and the user's
     * information, or 1 and nulls when the server has no keys for the business.
     */
    public void ExchangeStWithBizId(String bizId, IExchangeStCallback callback) {
        WwLoginKeys.LoginKeys keys = ServerStore.get(BIZ_LOGIN_KEYS, bizId);
        if (keys == null) {
            callback.onResult(1, null, null);
            return;
        }
        Common.UserInfo userInfo = ServerStore.get(ServerStore.ACCOUNT, USER_INFO);
        callback.onResult(0, keys, userInfo);
    }
}
