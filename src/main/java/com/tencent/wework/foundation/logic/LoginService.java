package com.tencent.wework.foundation.logic;

import android.util.Base64;

import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import serverstub.ServerStore;

/**
 * The login of a profile with the server. The server's tickets are those put in its store: the login keys that the
 * login ticket exchanges for, for a business, of kind {@link #BIZ_LOGIN_KEYS} under the business id, and the login
 * user's information under {@link ServerStore#ACCOUNT} and {@link #USER_INFO}.
 */
public class LoginService {

    public static final String BIZ_LOGIN_KEYS = "bizLoginKeys";
    public static final String USER_INFO = "userInfo";
    public static final String LOGIN_KEYS = "loginKeys";

    /**
     * Exchanges the login ticket for the keys of the business; the callback gets 0, the keys and the user's
     * information, or 1 and nulls when the server has no keys for the business.
     */
    public void ExchangeStWithBizId(String bizId, IExchangeStCallback callback) {
        // Keys are looked up only by business id. The user information is the login account's,
        // whatever the business.
        WwLoginKeys.LoginKeys keys = ServerStore.get(BIZ_LOGIN_KEYS, bizId);
        if (keys == null) {
            callback.onResult(1, null, null);
            return;
        }
        Common.UserInfo userInfo = ServerStore.get(ServerStore.ACCOUNT, USER_INFO);
        callback.onResult(0, keys, userInfo);
    }

    /**
     * Exchanges the login ticket for the login user's keys ({@link ServerStore#ACCOUNT}, {@link #LOGIN_KEYS}); the
     * callback gets 0, the keys and the user's information, or 1 and nulls when the server holds none.
     */
    public void ExchangeSt(IExchangeStCallback callback) {
        // Gives the same answer as RequestLoginKeys without renewal.
        RequestLoginKeys(false, callback);
    }

    /** The login user's keys, as {@link #ExchangeSt}; renew asks for fresh ones, which the store holds already. */
    public void RequestLoginKeys(boolean renew, IExchangeStCallback callback) {
        // renew changes nothing, because the store already holds the current keys.
        WwLoginKeys.LoginKeys keys = ServerStore.get(ServerStore.ACCOUNT, LOGIN_KEYS);
        if (keys == null) {
            callback.onResult(1, null, null);
            return;
        }
        // Keys without stored user information still give 0, with a null user.
        callback.onResult(0, keys, ServerStore.<Common.UserInfo>get(ServerStore.ACCOUNT, USER_INFO));
    }

    /**
     * The client's session ticket (cst) of the keys: the Base64 (URL-safe, unpadded) SHA-256 digest of the
     * ticket, the vid and the login time.
     */
    public byte[] CalcCST(WwLoginKeys.LoginKeys keys) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Order matters: the st bytes first, then "vid:loginTimestamp" in UTF-8. For example,
            // vid 42 and time 1000 hash the text "42:1000" after the ticket.
            digest.update(keys.st);
            digest.update((keys.vid + ":" + keys.loginTimestamp).getBytes(StandardCharsets.UTF_8));
            // The 32 digest bytes encode to 43 unpadded URL-safe characters, returned as ASCII
            // bytes.
            return Base64.encode(digest.digest(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
