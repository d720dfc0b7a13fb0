/*
 * Callback that passes an error code, a BehaviorDataVidItemList, and the ints next and total.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwCustomer;


public interface IGetBehaviorDataDetail2Callback {
    void onResult(int errorCode, WwCustomer.BehaviorDataVidItemList data, int next, int total);
}
