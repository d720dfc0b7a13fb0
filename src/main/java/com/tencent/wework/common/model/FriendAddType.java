package com.tencent.wework.common.model;

/**
 * How the user came to a contact's profile (the source of a friend request made there), by its code.
 */
public class FriendAddType {

    /**
     * The code is kept as given; no range is checked.
     */
    public final int type;

    public FriendAddType(int type) {
        this.type = type;
    }
}
