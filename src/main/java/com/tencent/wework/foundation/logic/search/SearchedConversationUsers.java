package com.tencent.wework.foundation.logic.search;

/** The members of a conversation that a search found the conversation by. */
public class SearchedConversationUsers {

    private final SearchedUser[] users;

    public SearchedConversationUsers(SearchedUser[] users) {
        this.users = users;
    }

    public SearchedUser[] getUsers() {
        // This returns the array itself, so writes into it show in this object.
        return users;
    }

    /** Where the key stands in the members' names; null: the members are listed instead. */
    public HighlightInfo[] getHighlights() {
        return null;
    }
}
