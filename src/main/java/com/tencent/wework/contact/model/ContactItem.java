package com.tencent.wework.contact.model;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactInfo;
import unnamed.ConversationItem;
import unnamed.R;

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
    /** The item's id as text (null for an item without a user or department, such as a section header). */
    public String mItemId;
    /** The section title shown above the item (null for none). */
    public CharSequence headerTitle;
    /** How the list shows the item (1: with its title and indicator in the choosing list). */
    public int mDisplayState;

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
        mItemId = mUser != null || mDepartment != null ? String.valueOf(getItemId()) : null;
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

    // contacts-and-phone: the contact list rows

    public int getDisplayState() {
        return mDisplayState;
    }

    /** A section header's title: the text it carries. */
    public CharSequence getSectionTitle() {
        return mExtraData instanceof CharSequence ? (CharSequence) mExtraData : "";
    }

    /** The contact items of a screen's selected list (its IContactItems; other entries are left out). */
    public static List<ContactItem> fromSelectedList(List<?> selected) {
        List<ContactItem> items = new ArrayList<>();
        if (selected != null) {
            for (Object item : selected) {
                if (item instanceof IContactItem) {
                    items.add(from((IContactItem) item));
                }
            }
        }
        return items;
    }

    public CharSequence getDisplayTitle(boolean withRemark) {
        return getTitle(withRemark);
    }

    /** Whether the row shows a detail line: users, and items with a detail of their own. */
    public boolean shouldShowDetail() {
        return mType == TYPE_USER || isCustomDetail;
    }

    /** The detail line (null when not shown): the item's own detail, else the formatted detail field. */
    public CharSequence getDetail(boolean show) {
        if (!show) {
            return null;
        }
        return isCustomDetail ? customDetail : formatDetail(getDetailField());
    }

    /** The title with the keyword (null: the item's own) highlighted. */
    public Spannable getHighlightTitle(CharSequence keyword, boolean withRemark) {
        return highlight(getTitle(withRemark), keyword == null ? this.keyword : keyword);
    }

    /** The detail with the keyword (null: the item's own) highlighted. */
    public Spannable getHighlightDetail(CharSequence keyword) {
        return highlight(getDetail(true), keyword == null ? this.keyword : keyword);
    }

    /** The text after the title: an outside friend's corp name (null for others). */
    public CharSequence getTitleAttr() {
        return mUser != null && mUser.isOutFriend() ? IFriends.get().getCacheCorpName(mUser) : null;
    }

    /** The colour resource of the text after the title; 0 keeps the row's own. */
    public int getTitleStyle() {
        return 0;
    }

    /** The picture shown while the item has none: a department's icon, or a person's. */
    public int getDefaultPhotoRes(int fromType) {
        return mType == TYPE_DEPARTMENT ? 2131231921 : R.drawable.contact_default_avatar;
    }

    private static Spannable highlight(CharSequence text, CharSequence keyword) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        int start = TextUtils.isEmpty(keyword) ? -1 : result.toString().indexOf(keyword.toString());
        if (start >= 0) {
            result.setSpan(new ForegroundColorSpan(0xFF1F6FD8), start, start + keyword.length(), 0);
        }
        return result;
    }
}
