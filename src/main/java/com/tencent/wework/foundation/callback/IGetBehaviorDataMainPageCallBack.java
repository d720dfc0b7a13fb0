/*
 * Callback that passes an error code, one WwCustomer.BehaviorDataItem and one
 * BehaviorDataTimeItemList.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwCustomer;


public interface IGetBehaviorDataMainPageCallBack {
    void onResult(int errorCode, WwCustomer.BehaviorDataItem item, WwCustomer.BehaviorDataTimeItemList timeList);
}
