/*
 * Callback that passes an error code and a WwAllconfig.systemconfig message object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwAllconfig;

public interface IGetSystemInfoCallback {
    void onResult(int errorCode, WwAllconfig.systemconfig systemconfig);
}
