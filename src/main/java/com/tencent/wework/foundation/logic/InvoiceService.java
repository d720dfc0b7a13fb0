package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultCallback;

import serverstub.ServerStore;

/** The server's invoice service: which invoice-title pages of the messenger the app takes over (kept in the store). */
public class InvoiceService {

    /** Kind of the store: the invoice-title page urls the server accepts, by url (any value). */
    public static final String INVOICE_URL = "invoiceUrl";

    /** The callback gets 0 when the server accepts the page's url, 1 when it does not. */
    public void CheckURL(String url, ICommonResultCallback callback) {
        // Any value stored under the url counts as accepted. Only a missing entry yields 1, so
        // stored values are never inspected.
        callback.onResult(ServerStore.get(INVOICE_URL, url) != null ? 0 : 1);
    }
}
