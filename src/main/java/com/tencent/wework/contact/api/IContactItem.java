package com.tencent.wework.contact.api;

import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

/** One entry of a contact list: a user, a department, or a conversation-like item. */
public interface IContactItem {

    int TYPE_USER = 1;
    int TYPE_DEPARTMENT = 2;
    int TYPE_CONVERSATION = 3;

    int getType();

    int getSubType();

    long getItemId();

    User getUser();

    Department getDepartment();

    CharSequence getDisplayName(boolean withRemark);

    /** The item's own name, without a remark given to it. */
    default CharSequence getItemName() {
        return getDisplayName(false);
    }

    String getAvatarUrl();

    /** The phone number the item stands for: a phone book entry's, or the user's mobile; null when none. */
    default String getPhone() {
        return null;
    }

    /** Seconds since the epoch. */
    long getCreateTime();

    /** The corp of the item's user (0 for no user). */
    default long getUserCorpId() {
        return getUser() == null ? 0L : getUser().getCorpId();
    }

    /** The user that a contact entry (type 5) stands for: the item's user. */
    default User getContactUser() {
        return getUser();
    }
}
