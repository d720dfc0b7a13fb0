package com.tencent.wework.contact.model;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

/** A parent found in a school's address book: a user item with the school party (class) it was found in. */
public class HomeSchoolParentAddressContactItem extends ContactItem {

    public final WwNewHomeSchool.SchoolParty party;
    /** The search was by number, not by name. */
    public boolean isNumberSearch;

    public HomeSchoolParentAddressContactItem(WwNewHomeSchool.SchoolParty party, boolean isSearchResult) {
        // Starts without a user. setUser supplies it once the parent is found.
        super(TYPE_USER, null, isSearchResult);
        this.party = party;
    }

    public void setUser(User user) {
        // Assigned first, because the item id below is taken from getItemId() after the user
        // changes.
        mUser = user;
        mItemId = String.valueOf(getItemId());
    }
}
