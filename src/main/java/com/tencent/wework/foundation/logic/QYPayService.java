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
        // A null payment, a toid of 0, or an amount of 0 or less is refused.
        if (info == null || info.toid == 0 || info.amount <= 0) {
            callback.onResult(false, 1, "invalid payment");
            return;
        }
        List<WwCorppayment.PublicPaymentInfo> payments = ServerStore.list(PUBLIC_PAYMENT);
        // Keyed by the count before adding, so payments are 0, 1, 2, ... in order of creation.
        ServerStore.put(PUBLIC_PAYMENT, payments.size(), info);
        callback.onResult(true, 0, null);
    }

    /** Kind of the store's QR-code receipts (ReceiptItemDao), by project id. */
    public static final String QR_RECEIPT = "qrReceipt";
    /** Kind of the store's receipt projects (their ids), by "corpid_paytype". */
    public static final String QR_PROJECT = "qrProject";
    /** Account entry: the open id of the account's messenger binding (String). */
    public static final String WX_OPEN_ID = "wxOpenId";

    /** The corp's receipt project of the pay type: made and kept at the first ask. */
    public void QueryProjectId(int payType, long corpId, com.tencent.wework.foundation.callback.IQueryQYPayProjectIdCallback callback) {
        // For example, corp 7 and pay type 2 give the key "7_2" and the project "qr7_2".
        String key = corpId + "_" + payType;
        String projectId = ServerStore.get(QR_PROJECT, key);
        // Only the first ask creates the project; later asks get the same id.
        if (projectId == null) {
            projectId = "qr" + key;
            ServerStore.put(QR_PROJECT, key, projectId);
        }
        callback.call(0, 0L, 0L, projectId);
    }

    /**
     * Creates the order of a QR-code receipt for the login user: the receipt (unpaid, status 1) is kept under its
     * project, and the answer is the pay request's data (a CreateQRReceiptItemResult).
     */
    public void CreateQRReceiptItem(WwCorppayment.CreateQRReceiptJSAPIReq request, com.tencent.wework.foundation.callback.ICommonCallback callback) {
        // An empty project id or a totalcnt of 0 or less gets code 1 and no data.
        if (request == null || request.projectid.isEmpty() || request.totalcnt <= 0) {
            callback.call(1, 0L, 0L, null);
            return;
        }
        WwCorppayment.ReceiptPerson person = new WwCorppayment.ReceiptPerson();
        Number vid = ServerStore.get(ServerStore.ACCOUNT, "vid");
        // Without a stored vid, the person's vid is 0.
        person.vid = vid == null ? 0L : vid.longValue();
        person.status = 1;
        person.reason = new String(request.reason, java.nio.charset.StandardCharsets.UTF_8);
        WwCorppayment.ReceiptItemDao item = new WwCorppayment.ReceiptItemDao();
        item.projectid = request.projectid;
        item.projectstatus = 1;
        item.projectcreatetime = System.currentTimeMillis() / 1000;
        item.persons = new WwCorppayment.ReceiptPerson[] {person};
        // A second receipt for the same project replaces the first.
        ServerStore.put(QR_RECEIPT, item.projectid, item);
        WwCorppayment.CreateQRReceiptItemResult result = new WwCorppayment.CreateQRReceiptItemResult();
        result.projectid = item.projectid;
        result.year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        result.timestamp = item.projectcreatetime;
        result.noncestr = Long.toHexString(new java.util.Random().nextLong());
        // The prepay id is the item key's UTF-8 bytes.
        result.prepayid = request.itemkey.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        callback.call(0, 0L, 0L, com.google.protobuf.nano.MessageNano.toByteArray(result));
    }

    /** The receipt of the project, as the server holds it (a ReceiptItemDao); code 1 when there is none. */
    public void QueryReceiptPayResult(WwCorppayment.C2BMsgInfo info, com.tencent.wework.foundation.callback.ICommonCallback callback) {
        WwCorppayment.ReceiptItemDao item = ServerStore.get(QR_RECEIPT,
                new String(info.projectid, java.nio.charset.StandardCharsets.UTF_8));
        if (item == null) {
            callback.call(1, 0L, 0L, null);
            return;
        }
        callback.call(0, 0L, 0L, com.google.protobuf.nano.MessageNano.toByteArray(item));
    }

    /** The account's messenger open id, in a ReceiptItemDao's projectid; code 1 when the account has none. */
    public void fetchWXOpenId(com.tencent.wework.foundation.callback.ICommonCallback callback) {
        String openId = ServerStore.get(ServerStore.ACCOUNT, WX_OPEN_ID);
        if (openId == null) {
            // A missing open id answers code 1, with 1 as the second value.
            callback.call(1, 1L, 0L, null);
            return;
        }
        WwCorppayment.ReceiptItemDao item = new WwCorppayment.ReceiptItemDao();
        item.projectid = openId;
        callback.call(0, 0L, 0L, com.google.protobuf.nano.MessageNano.toByteArray(item));
    }
}
