package com.tencent.wework.friends.api;

import java.io.Serializable;

/**
 * What the add-friend screen (FriendAddMenu3rdActivity_Params without "_Params") is opened with: where it is opened from and its title.
 */
public class FriendAddMenu3rdActivity_Params implements Serializable {

    /**
     * The fields are public and set directly. Being Serializable, the object can be put in an
     * intent.
     */
    public int fromType;
    public String pageTitle;
}
