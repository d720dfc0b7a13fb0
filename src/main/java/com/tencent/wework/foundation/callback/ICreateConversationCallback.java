/*
 * Callback that passes an error code and a single Conversation object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

public interface ICreateConversationCallback {
    void onResult(int errorCode, Conversation conversation);
}
