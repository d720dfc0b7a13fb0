/*
 * Callback that passes an error code and a list of WwCustomer.GroupMsgListData messages.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.List;

public interface IGetMassSendListCallback {
    void onResult(int errorCode, List<WwCustomer.GroupMsgListData> data);
}
