package com.tencent.wework.api.account;

import com.tencent.wework.api.Service;

/**
 * The account as the app's components see it: the vid, and the exchange of the login ticket for one of a business.
 */
public interface CoreAccount extends Service {

    long getVid();

    /** Exchanges the login ticket for the ticket of the business bizId; the callback gets the result and ticket. */
    void exchangeSt(String bizId, ISimpleExchangeStCallback callback);

    /**
     * Implemented by whoever asks for an exchange; it receives that exchange's outcome.
     */
    interface ISimpleExchangeStCallback {
        /** result 0 is success; st is null when the exchange failed. */
        void onResult(int result, byte[] st);
    }
}
