package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.Conversation;

/**
 * The conversations that a search found.
 */
public class SearchConversationResult {

    public Conversation[] conversations;
    /** The members each conversation was found by, in the order of the conversations; null when not known. */
    private SearchedConversationUsers[] users;

    public SearchConversationResult(Conversation[] conversations) {
        this.conversations = conversations;
    }

    /**
     * The users array must line up with conversations index by index, with users[i] belonging to
     * conversations[i].
     */
    public SearchConversationResult(Conversation[] conversations, SearchedConversationUsers[] users) {
        this.conversations = conversations;
        this.users = users;
    }

    public Conversation[] getConversations() {
        return conversations;
    }

    /** The members the conversation was found by; null for a conversation of no such search. */
    public SearchedConversationUsers getUsers(Conversation conversation) {
        // Conversations are matched by identity, not equals, so the caller must pass the very
        // object from conversations.
        for (int i = 0; users != null && i < conversations.length; i++) {
            if (conversations[i] == conversation) {
                return users[i];
            }
        }
        return null;
    }
}
