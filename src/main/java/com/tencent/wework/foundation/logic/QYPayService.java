package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.model.pb.WwCorppayment;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;

/** The enterprise payments (receipts, public payments) of a profile. */
public class QYPayService {

    /** Kind of the store's public payments (receipts asked of members), by their order of creation. */
    public static final String PUBLIC_PAYMENT = "publicPayment";

    /** Hears whether a public payment was created, with the error code and message. */
    public interface ICreatePublicPaymentCallback {
        void onResult(boolean success, int errCode, String errMsg);
    }

    /**
     * Creates the public payment (a receipt asked of its target) with the server: it is kept in the store; a
     * payment without a target or a positive amount is refused (code 1).
     */
    public void CreatePublicPayment(WwCorppayment.PublicPaymentInfo info, ICreatePublicPaymentCallback callback) {
        if (info == null || info.toid == 0 || info.amount <= 0) {
            callback.onResult(false, 1, "invalid payment");
            return;
        }
        List<WwCorppayment.PublicPaymentInfo> payments = ServerStore.list(PUBLIC_PAYMENT);
        ServerStore.put(PUBLIC_PAYMENT, payments.size(), info);
        callback.onResult(true, 0, null);
    }
}
