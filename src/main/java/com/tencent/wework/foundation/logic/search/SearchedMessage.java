/*
 * Wraps one message that a search found; SearchMessageResult keeps these in arrays per
 * conversation.
 */
package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.Message;

/** A message a search found. */
public class SearchedMessage {

    private final Message message;

    public SearchedMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
