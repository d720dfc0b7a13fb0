/*
 * Callback that passes an error code, a WwLoginKeys.LoginKeys message and a Common.UserInfo
 * message.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

public interface IExchangeStCallback {
    void onResult(int errorCode, WwLoginKeys.LoginKeys loginKeys, Common.UserInfo userInfo);
}
