package com.tencent.wework.contact.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwUser;

import unnamed.ContactInfo;
import unnamed.ConversationItem;

/**
 * The contact list's own entry: a user (type 1), a department (type 2) or another item (type 3), such as
 * a conversation, that it carries.
 */
public class ContactItem implements IContactItem, Parcelable {

    public int mType;
    public User mUser;
    public boolean isSearchResult;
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

    /** Parcels the type, the search flag, the sub type and the user's, department's or conversation's record. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeInt(isSearchResult ? 1 : 0);
        dest.writeInt(mSubType);
        dest.writeByteArray(mUser == null || mUser.getInfo() == null ? null : MessageNano.toByteArray(mUser.getInfo()));
        dest.writeByteArray(mDepartment == null || mDepartment.getInfo() == null
                ? null : MessageNano.toByteArray(mDepartment.getInfo()));
        ConversationItem conversation = mExtraData instanceof ConversationItem ? (ConversationItem) mExtraData : null;
        dest.writeByteArray(conversation == null || conversation.getConversation().getInfo() == null
                ? null : MessageNano.toByteArray(conversation.getConversation().getInfo()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContactItem> CREATOR = new Creator<ContactItem>() {
        @Override
        public ContactItem createFromParcel(Parcel in) {
            int type = in.readInt();
            boolean searchResult = in.readInt() != 0;
            int subType = in.readInt();
            try {
                byte[] user = in.createByteArray();
                byte[] department = in.createByteArray();
                byte[] conversation = in.createByteArray();
                Object data = user != null ? new User(WwUser.User.parseFrom(user))
                        : department != null ? new Department(WwDepartment.Department.parseFrom(department))
                        : conversation != null
                        ? new ConversationItem(new Conversation(WwConversation.Conversation.parseFrom(conversation))) : null;
                ContactItem item = new ContactItem(type, data, searchResult);
                item.mSubType = subType;
                return item;
            } catch (InvalidProtocolBufferNanoException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public ContactItem[] newArray(int size) {
            return new ContactItem[size];
        }
    };
}
