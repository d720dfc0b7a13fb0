/*
 * Callback that passes an error code and a list of WwCustomer.Newestcustomerinfo messages.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.List;

public interface IGetCorpNewestCustomerInfoCallback {
    void onResult(int errorCode, List<WwCustomer.Newestcustomerinfo> data);
}
