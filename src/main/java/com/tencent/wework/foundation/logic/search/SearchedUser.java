package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.User;

/** A user a search found, with the text of the user that matched. */
public class SearchedUser {

    private final User user;
    /**
     * Only the two-argument constructor sets this. It is otherwise null unless set from outside.
     */
    public String mMatchStr;
    /** How often the user is written to (mail contacts); 0 when not known. */
    public long mHot;
    /**
     * Both highlight arrays stay null unless the three-argument constructor sets them, so callers
     * must handle null.
     */
    private HighlightInfo[] highlightsOnName;
    private HighlightInfo[] highlightsOnEmail;

    public SearchedUser(User user) {
        this.user = user;
    }

    public SearchedUser(User user, String matchStr) {
        this.user = user;
        this.mMatchStr = matchStr;
    }

    public User getUser() {
        return user;
    }

    /** A user found by name or mail address, with where the key stands in each. */
    public SearchedUser(User user, HighlightInfo[] highlightsOnName, HighlightInfo[] highlightsOnEmail) {
        this.user = user;
        this.highlightsOnName = highlightsOnName;
        this.highlightsOnEmail = highlightsOnEmail;
    }

    public HighlightInfo[] getHighlightsOnName() {
        return highlightsOnName;
    }

    public HighlightInfo[] getHighlightsOnEmail() {
        return highlightsOnEmail;
    }
}
