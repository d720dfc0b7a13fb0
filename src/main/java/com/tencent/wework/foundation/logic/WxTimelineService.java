package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListAndSearachHintCallback;
import com.tencent.wework.foundation.model.pb.Wxtimeline;

/**
 * The customer-timeline (moments) tools of the native core: the customers that the login user may post to are
 * the customers it follows.
 */
public class WxTimelineService {

    /** The ServerStore kind that holds the timeline permit (one, under key 0). */
    public static final String SNS_PERMIT = "sns_permit";

    private static final WxTimelineService INSTANCE = new WxTimelineService();

    public static WxTimelineService getWxTimelineService() {
        return INSTANCE;
    }

    /**
     * The callback goes to CustomerServiceToolService.GetMyCustomerList, so the sendable list is
     * the followed-customer list.
     */
    public void GetMyTimelineSendableList(IGetEnterpriseCustomerListAndSearachHintCallback callback) {
        CustomerServiceToolService.getService().GetMyCustomerList(callback);
    }

    /** The timeline permit kept in the store (an empty one when none is kept), as GetSnsPermitRsp bytes with 0. */
    public void GetSnsPermitFromDB(ICommonPbDataCallback callback) {
        Wxtimeline.GetSnsPermitRsp permit = serverstub.ServerStore.get(SNS_PERMIT, 0L);
        // A missing permit is sent as an empty message's bytes, never null. The error code is
        // always 0 and the message "".
        callback.onResult(0, "", MessageNano.toByteArray(permit == null ? new Wxtimeline.GetSnsPermitRsp() : permit));
    }

    public void FetchMyTimelineSendableList(IGetEnterpriseCustomerListAndSearachHintCallback callback) {
        // Fetching and getting answer alike here: both read the customer list.
        GetMyTimelineSendableList(callback);
    }
}
