/*
 * Callback that passes an error code and an array of Mail objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Mail;

public interface IGetMailListCallback {
    void onResult(int errorCode, Mail[] mails);
}
