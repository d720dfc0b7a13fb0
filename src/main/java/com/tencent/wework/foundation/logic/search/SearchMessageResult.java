/*
 * Maps each found conversation to the messages that matched in it.
 */
package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.Conversation;

import java.util.LinkedHashMap;
import java.util.Map;

/** The messages a search found, by conversation. */
public class SearchMessageResult {

    private final Map<Conversation, SearchedMessage[]> messages;

    /**
     * Taking a LinkedHashMap keeps the conversations in insertion order, which getConversations
     * then returns.
     */
    public SearchMessageResult(LinkedHashMap<Conversation, SearchedMessage[]> messages) {
        this.messages = messages;
    }

    public Conversation[] getConversations() {
        return messages.keySet().toArray(new Conversation[0]);
    }

    public SearchedMessage[] getMessages(Conversation conversation) {
        // Null for a conversation the map lacks; Conversation defines no equals, so only the same
        // Conversation object finds its messages.
        return messages.get(conversation);
    }
}
