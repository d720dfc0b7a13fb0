package com.tencent.wework.contact.api;

import android.content.Context;
import android.os.Bundle;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

/**
 * The contact service: contact items, department names and the contact screens.
 */
public interface IContact {

    static IContact get() {
        return MK.service(IContact.class);
    }

    /** The name of the department as shown to the user. */
    String getDepartmentDisplayName(Department department);

    /**
     * A contact item of the type (1 user, 2 department, 3 conversation) wrapping the data (a User, a Department or
     * a ConversationItem).
     */
    IContactItem initContactItem(int type, Object data, boolean selected);

    /** An array of the size for contact items, as a list's toArray target. */
    IContactItem[] initContactItems(int size);

    void startContactDetailActivity(Context context, User user, Bundle extras);

    void startContactDetailActivity(Context context, int scene, int flags, long userId);
}
