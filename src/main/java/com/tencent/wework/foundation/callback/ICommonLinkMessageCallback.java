/*
 * Callback that passes an error code and a parsed WwRichmessage LinkMessage object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage;

public interface ICommonLinkMessageCallback {
    void onResult(int errorCode, LinkMessage linkMessage);
}
