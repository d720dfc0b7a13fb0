/*
 * Callback that passes an error code and an array of Conversation objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

public interface IConversationListCallback {
    void onResult(int errorCode, Conversation[] conversations);
}
