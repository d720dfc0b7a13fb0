/*
 * Callback that passes an error code and one WwCustomer.GroupMsgListData message.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwCustomer;


public interface IFetchGroupMessageByIdCallback {
    void onResult(int errorCode, WwCustomer.GroupMsgListData data);
}
