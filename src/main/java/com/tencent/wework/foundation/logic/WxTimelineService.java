package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListAndSearachHintCallback;

/**
 * The customer-timeline (moments) tools of the native core: the customers that the login user may post to are
 * the customers it follows.
 */
public class WxTimelineService {

    private static final WxTimelineService INSTANCE = new WxTimelineService();

    public static WxTimelineService getWxTimelineService() {
        return INSTANCE;
    }

    public void GetMyTimelineSendableList(IGetEnterpriseCustomerListAndSearachHintCallback callback) {
        CustomerServiceToolService.getService().GetMyCustomerList(callback);
    }

    public void FetchMyTimelineSendableList(IGetEnterpriseCustomerListAndSearachHintCallback callback) {
        GetMyTimelineSendableList(callback);
    }
}
