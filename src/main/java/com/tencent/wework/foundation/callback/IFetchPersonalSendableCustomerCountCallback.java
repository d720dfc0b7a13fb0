/*
 * Callback that passes an error code and a WwCustomer.QueryCustomerCanGroupSendRsp message.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwCustomer;


public interface IFetchPersonalSendableCustomerCountCallback {
    void onResult(int errorCode, WwCustomer.QueryCustomerCanGroupSendRsp data);
}
