package com.tencent.wework.foundation.logic.search;

/** The users a search found, in pages. */
public class SearchUserResult {

    private final SearchedUser[] users;

    public SearchUserResult(SearchedUser[] users) {
        this.users = users;
    }

    public PageIterator<SearchedUser> iterator() {
        // Each call starts a new iterator at the first page.
        return new PageIterator<>(users);
    }
}
