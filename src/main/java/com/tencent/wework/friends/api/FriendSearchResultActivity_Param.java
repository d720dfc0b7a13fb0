package com.tencent.wework.friends.api;

import com.tencent.wework.contact.api.BusinessCardItem;

/** What the friend search result screen shows: the search key, and the business card it was read from. */
public class FriendSearchResultActivity_Param {

    /**
     * This starts empty, but setSearchKey stores null as given, so the getter can answer null.
     */
    private String searchKey = "";
    public BusinessCardItem businessCard;
    /** The screen offers to add the found users as friends. */
    public boolean openMakeFriend;

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchKey() {
        return searchKey;
    }
}
