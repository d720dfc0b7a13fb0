/*
 * Callback that passes an error code, a User object and a byte array.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.User;

public interface IGetUserOrWeixinCallback {
    void onResult(int errorCode, User user, byte[] data);
}
