/*
 * Callback that passes an error code, a Conversation object and a message string.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

public interface ICommonConversationOperateCallback {
    void onResult(int errorCode, Conversation conversation, String message);
}
