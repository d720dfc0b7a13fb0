package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.Conversation;

/**
 * The conversations that a search found.
 */
public class SearchConversationResult {

    public Conversation[] conversations;

    public SearchConversationResult(Conversation[] conversations) {
        this.conversations = conversations;
    }
}
