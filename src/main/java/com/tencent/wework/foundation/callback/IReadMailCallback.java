/*
 * Callback that passes an error code and a single Mail object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Mail;

public interface IReadMailCallback {
    void onResult(int errorCode, Mail mail);
}
