package com.tencent.wework.contact.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.model.Department;

/**
 * The contact service: contact items and department names.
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
    IContactItem initContactItem(int type, Object data, boolean isSearchResult);

    /** An array of the size for contact items, as a list's toArray target. */
    IContactItem[] initContactItems(int size);
}
