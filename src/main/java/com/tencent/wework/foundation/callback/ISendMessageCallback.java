/*
 * Has two methods: onResult passes an error code, a Conversation and a Message, and onProgress
 * passes the Message with current and total longs.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;

public interface ISendMessageCallback {
    void onResult(int errorCode, Conversation conversation, Message message);

    void onProgress(Message message, long current, long total);
}
