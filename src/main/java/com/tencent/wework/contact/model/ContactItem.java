package com.tencent.wework.contact.model;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

import unnamed.ContactInfo;
import unnamed.ConversationItem;

/**
 * The contact list's own entry: a user (type 1), a department (type 2) or another item (type 3), such as
 * a conversation, that it carries.
 */
public class ContactItem implements IContactItem {

    public int mType;
    public User mUser;
    public boolean isSearchResult;
    /** Whether a list shows {@link #customDetail} under the item instead of the user's job. */
    public boolean isCustomDetail;
    public CharSequence customDetail = "";
    /** The search keyword the item matched ("" outside a search). */
    public CharSequence keyword = "";
    public Department mDepartment;
    private Object mExtraData;
    private int mSubType;
    private Department mParentDepartment;

    public ContactItem(int type, Object data, boolean isSearchResult) {
        this.mType = type;
        this.isSearchResult = isSearchResult;
        if (type == TYPE_USER && data instanceof User) {
            mUser = (User) data;
        } else if (type == TYPE_DEPARTMENT && data instanceof Department) {
            mDepartment = (Department) data;
        } else {
            mExtraData = data;
        }
    }

    /** The item itself when it is one, else a contact item with the same user or department. */
    public static ContactItem from(IContactItem item) {
        if (item == null || item instanceof ContactItem) {
            return (ContactItem) item;
        }
        Object data = item.getType() == TYPE_USER ? item.getUser()
                : item.getType() == TYPE_DEPARTMENT ? item.getDepartment() : item;
        ContactItem contactItem = new ContactItem(item.getType(), data, false);
        contactItem.mSubType = item.getSubType();
        return contactItem;
    }

    public static ContactItem[] toContactItems(IContactItem[] items) {
        if (items == null) {
            return new ContactItem[0];
        }
        ContactItem[] result = new ContactItem[items.length];
        for (int i = 0; i < items.length; i++) {
            result[i] = from(items[i]);
        }
        return result;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public int getSubType() {
        return mSubType;
    }

    public int getViewType() {
        return mType;
    }

    @Override
    public long getItemId() {
        if (mUser != null) {
            return mUser.getRemoteId();
        }
        if (mDepartment != null) {
            return mDepartment.getRemoteId();
        }
        if (mExtraData instanceof ConversationItem) {
            return ((ConversationItem) mExtraData).getId();
        }
        return 0;
    }

    @Override
    public User getUser() {
        return mUser;
    }

    @Override
    public Department getDepartment() {
        return mDepartment;
    }

    @Override
    public CharSequence getDisplayName(boolean withRemark) {
        if (mUser != null) {
            return mUser.getDisplayName(withRemark);
        }
        if (mDepartment != null && mDepartment.getInfo() != null) {
            return mDepartment.getInfo().name;
        }
        return "";
    }

    @Override
    public String getAvatarUrl() {
        return mUser == null ? "" : mUser.getHeadUrl();
    }

    /** The department the item is listed under. */
    public void setParentDepartment(Department department) {
        mParentDepartment = department;
    }

    public Department getParentDepartment() {
        return mParentDepartment;
    }

    @Override
    public String getPhone() {
        if (mExtraData instanceof ContactInfo) {
            return ((ContactInfo) mExtraData).getPhone();
        }
        return mUser == null || mUser.getInfo() == null ? null : mUser.getInfo().mobile;
    }

    public String getPhotoUrl() {
        return getAvatarUrl();
    }

    @Override
    public long getCreateTime() {
        return mUser == null || mUser.getInfo() == null ? 0 : mUser.getInfo().createTime;
    }

    /** The item's name as a list row's title. */
    public CharSequence getTitle(boolean withRemark) {
        return getDisplayName(withRemark);
    }

    public CharSequence getKeyword() {
        return keyword;
    }

    public CharSequence getCustomDetail(Object extra) {
        return customDetail;
    }

    /** The detail of a user's row: the job ("" for a department). */
    public String getDetailField() {
        return mUser == null ? "" : mUser.getJob();
    }

    /** The detail as the row shows it: the field's text, "" for none. */
    public CharSequence formatDetail(String field) {
        return field == null ? "" : field;
    }
}
