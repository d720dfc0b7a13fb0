package com.tencent.wework.contact.model;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends;

import java.util.ArrayList;
import java.util.List;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwUser;

import com.tencent.wework.msg.api.IConversation;


import unnamed.ContactInfo;
import unnamed.ConversationItem;
import unnamed.R;

/**
 * The contact list's own entry: a user (type 1), a department (type 2) or another item (type 3), such as
 * a conversation, that it carries.
 */
public class ContactItem implements IContactItem, Parcelable {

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

    /** The type of an entry of a list (a folder, a header, a separator) that no contact stands behind. */
    public static final int TYPE_ENTRY = 4;

    /** The letter (or text) of the index that the item starts; null when it starts none. */
    public String indexTitle;
    /** The text of a header entry. */
    public String mHeaderText;
    private long mEntryId;
    private int mEntryViewType;
    private boolean mReadOnly;
    private int mSourceType;
    private int mMatchType;
    private int mIconResId;
    private String mFolderName;
    private String mSectionTitle;
    private long mAddAddTime;
    private boolean mPinned;
    /** The phone or system contact that a type-5 item carries; null for others. */
    public ContactInfo contactInfo;
    /** The name a type-9 (external) item shows when it has no photo. */
    public String externalName;

    /** An entry of the list: its id (a negative code, such as -200005 for the call entry) and its row kind. */
    public ContactItem(long entryId, int viewType) {
        this(entryId, viewType, null);
    }

    /** An entry of the list with the text of its header. */
    public ContactItem(long entryId, int viewType, String headerText) {
        // An entry carries no data, so the main constructor leaves mItemId null. The entry id and
        // view type are set only afterwards.
        this(TYPE_ENTRY, null, false);
        mEntryId = entryId;
        mEntryViewType = viewType;
        mHeaderText = headerText;
    }

    /** An item that is shown but can't be changed when readOnly is set. */
    public ContactItem(int type, Object data, boolean isSearchResult, boolean readOnly) {
        this(type, data, isSearchResult);
        mReadOnly = readOnly;
    }

    public ContactItem(int type, Object data, boolean isSearchResult) {
        this.mType = type;
        this.isSearchResult = isSearchResult;
        // Data of the wrong class for the type is not rejected but falls to mExtraData. A type-1
        // item built with a non-User keeps mUser null.
        if (type == TYPE_USER && data instanceof User) {
            mUser = (User) data;
        } else if (type == TYPE_DEPARTMENT && data instanceof Department) {
            mDepartment = (Department) data;
        } else {
            mExtraData = data;
            if (data instanceof ContactInfo) {
                contactInfo = (ContactInfo) data;
            }
        }
        // A ConversationItem is kept both as extra data and as conversationItem.
        if (data instanceof ConversationItem) {
            conversationItem = (ConversationItem) data;
        }
        // Only users and departments get a text id. Entries and conversations keep null even
        // though getItemId gives them a number.
        mItemId = mUser != null || mDepartment != null ? String.valueOf(getItemId()) : null;
    }

    /** The conversation of a conversation item (type 3); null for another kind. */
    public ConversationItem conversationItem;

    public ConversationItem getConversationData() {
        return conversationItem;
    }

    /** The item itself when it is one, else a contact item with the same user or department. */
    public static ContactItem from(IContactItem item) {
        // Null comes back as null, and a ContactItem comes back as the same object, not a copy.
        if (item == null || item instanceof ContactItem) {
            return (ContactItem) item;
        }
        // Other types wrap the item itself as their extra data. Only the type, the user or
        // department and the sub type carry over, not keyword, header or detail.
        Object data = item.getType() == TYPE_USER ? item.getUser()
                : item.getType() == TYPE_DEPARTMENT ? item.getDepartment() : item;
        ContactItem contactItem = new ContactItem(item.getType(), data, false);
        contactItem.mSubType = item.getSubType();
        return contactItem;
    }

    /** The item itself when it is one, else a contact item with the same user or department. */
    public static ContactItem of(IContactItem item) {
        return from(item);
    }

    public static List<ContactItem> toContactItems(List<IContactItem> items) {
        List<ContactItem> result = new ArrayList<>();
        if (items != null) {
            for (IContactItem item : items) {
                result.add(from(item));
            }
        }
        return result;
    }

    public static List<IContactItem> toIContactItems(List<ContactItem> items) {
        // The list is copied, and null gives an empty list.
        return items == null ? new ArrayList<IContactItem>() : new ArrayList<IContactItem>(items);
    }

    public static ContactItem[] toContactItems(IContactItem[] items) {
        if (items == null) {
            // Null gives an empty array; null elements stay null.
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

    public void setSubType(int subType) {
        mSubType = subType;
    }

    @Override
    public Object getExtraData() {
        return mExtraData;
    }

    @Override
    public int getSubType() {
        return mSubType;
    }

    /** The row kind of the lists: an entry's own (0 header, 1 row, 2 footer, 4 grey header, ...), 1 for the other items. */
    public int getViewType() {
        return mType == TYPE_ENTRY ? mEntryViewType : 1;
    }

    @Override
    public long getItemId() {
        // The entry id comes first, then the user, the department and the conversation. Anything
        // else, such as a phone contact item, gives 0.
        if (mType == TYPE_ENTRY) {
            return mEntryId;
        }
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

    /** The item's user: for a single chat, its other member (the conversation's remote id). */
    @Override
    public User getUser() {
        // A single chat's user is fetched from the conversation on every call rather than kept in
        // mUser.
        return mUser == null && conversationItem != null && conversationItem.isSingleChat()
                ? IConversation.get().getUserWithoutUpate(conversationItem.getRemoteId()) : mUser;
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
        if (mExtraData instanceof ConversationItem) {
            // a single chat is named after its other member, a group with no name of its own by the default string
            ConversationItem conversation = (ConversationItem) mExtraData;
            return getUser() != null ? getUser().getDisplayName(withRemark) : conversation.isGroup()
                    && conversation.hasDefaultName() ? unnamed.AppContext2.getString(2131823887) : conversation.getName();
        }
        if (mExtraData instanceof ContactInfo) {
            return ((ContactInfo) mExtraData).getDisplayName();
        }
        // The entries that open the contact select, the organisation and the customers, and the header of the
        // chats, without a title of their own
        int label = mEntryId == -200000L ? R.string.select_entry_contacts : mEntryId == -1112L
                ? R.string.select_header_chats : mEntryId == -200002L ? R.string.select_entry_organization
                : mEntryId == -200007L || mEntryId == -200031L ? R.string.select_entry_customers : 0;
        // A header text of the item's own wins over the entry's label. Items that are not entries
        // keep mEntryId 0, which matches no label, and an unknown entry with no text gives "".
        if (TextUtils.isEmpty(mHeaderText) && label != 0) {
            return unnamed.AppContext2.getString(label);
        }
        return mHeaderText != null ? mHeaderText : "";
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
        // A phone contact's number wins. A user without an info record gives null.
        return mUser == null || mUser.getInfo() == null ? null : mUser.getInfo().mobile;
    }

    public String getPhotoUrl() {
        return getAvatarUrl();
    }

    /** The picture shown while the item has no photo: its conversation's for a conversation, else the default avatar. */
    public int getDefaultPhotoResId() {
        return mExtraData instanceof ConversationItem ? ((ConversationItem) mExtraData).getDefaultPhotoResId()
                : unnamed.R.drawable.icon_default_avatar;
    }

    @Override
    public long getCreateTime() {
        return mUser == null || mUser.getInfo() == null ? 0 : mUser.getInfo().createTime;
    }

    public boolean isReadOnly() {
        return mReadOnly;
    }

    /** The user, department or other object that the item stands for. */
    public Object getRawObject() {
        // The order here is the same as the constructor's: user, then department, then extra data.
        return mUser != null ? mUser : mDepartment != null ? mDepartment : mExtraData;
    }

    @Override
    public Object getData() {
        return getRawObject();
    }

    /** The name the list shows. */
    public CharSequence getDisplayText() {
        return getDisplayName(true);
    }

    /** A conversation item of a group. */
    public boolean isGroupConversation() {
        return mExtraData instanceof ConversationItem
                && IConversation.get().isGroup(((ConversationItem) mExtraData).getConversationType());
    }

    /** A user that the organisation chart hides. */
    public boolean isHiddenContact() {
        return mUser != null && DepartmentService.getDepartmentService().IsUserHiddenInArch(mUser);
    }

    /** A user whose contact the enterprise restricts. */
    public boolean isRestrictedUser() {
        return mUser != null && mUser.getInfo() != null && mUser.getInfo().restricted;
    }

    /** Where the item was loaded from (a conversation's members, recent contacts, ...). */
    @Override
    public void setSourceType(int sourceType) {
        mSourceType = sourceType;
    }

    public int getSourceType() {
        return mSourceType;
    }

    /** How a search matched the item. */
    public void setMatchType(int matchType) {
        mMatchType = matchType;
    }

    /** The icon of a folder entry. */
    public void setIconResId(int iconResId) {
        mIconResId = iconResId;
    }

    /** The name of a folder entry. */
    public void setFolderName(String folderName) {
        mFolderName = folderName;
    }

    @Override
    public long getAddAddTime() {
        return mAddAddTime;
    }

    @Override
    public void setAddAddTime(long addAddTime) {
        mAddAddTime = addAddTime;
    }

    @Override
    public void setSectionTitle(String sectionTitle) {
        mSectionTitle = sectionTitle;
    }

    public String getSectionTitle() {
        return mSectionTitle;
    }

    /** A pinned item sorts first (priority 0) and starts no index. */
    public void setPinned(boolean pinned) {
        mPinned = pinned;
    }

    /** The item's place before the sorted ones, or null when it is sorted with them. */
    public Integer getSortPriority() {
        // An item that is not pinned gives null, not a number.
        return mPinned ? Integer.valueOf(0) : null;
    }

    /** Parcels the type, the search flag, the sub type and the user's, department's or conversation's record. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes must keep the order that CREATOR reads: type, flag, sub type, then three byte
        // arrays, each null when absent. Nothing else is parcelled, so an entry comes back with
        // entry id 0 and a phone contact item with no data.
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
                // The first non-null array decides: user before department before conversation.
                // The restored object is a new one, built from the record.
                Object data = user != null ? new User(WwUser.User.parseFrom(user))
                        : department != null ? new Department(WwDepartment.Department.parseFrom(department))
                        : conversation != null
                        ? new ConversationItem(new Conversation(WwConversation.Conversation.parseFrom(conversation))) : null;
                // Building through the main constructor rebuilds mItemId and conversationItem.
                ContactItem item = new ContactItem(type, data, searchResult);
                item.mSubType = subType;
                return item;
            } catch (InvalidProtocolBufferNanoException e) {
                // createFromParcel can't throw the checked parse exception, so a malformed record
                // fails as an unchecked one.
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public ContactItem[] newArray(int size) {
            return new ContactItem[size];
        }
    };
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

    private int mSearchType;
    private int mSearchDataType;
    private Object mSearchData;
    private List<User> mMemberList;

    /** What the search found the item by: 1 a user, 2 a conversation's members, 4 its messages. */
    public void setSearchType(int searchType) {
        mSearchType = searchType;
    }

    /** What the search found: the hits (users, departments, messages, highlights) of a kind. */
    public void setSearchData(int dataType, Object data) {
        mSearchDataType = dataType;
        mSearchData = data;
    }

    /** The members of the conversation the item stands for. */
    public void setMemberList(List<User> members) {
        mMemberList = members;
    }

    public List<User> getMemberList() {
        return mMemberList;
    }

    /** One item a message, for an item found by its messages (search data 3); else null. */
    public List<ContactItem> splitByMessage() {
        // Only search data of type 3 that is an array splits.
        if (mSearchDataType != 3 || !(mSearchData instanceof Object[])) {
            return null;
        }
        List<ContactItem> items = new ArrayList<>();
        for (Object message : (Object[]) mSearchData) {
            // Each copy is built from the type and extra data only. A user or department item's
            // user or department is not carried over, nor its sub type or keyword.
            ContactItem item = new ContactItem(mType, mExtraData, isSearchResult);
            item.setSearchType(mSearchType);
            // Each one-element array keeps the original's component type. An array of three
            // messages gives three items, each holding an array of the same element type, so
            // callers' casts still hold.
            Object[] one = (Object[]) java.lang.reflect.Array.newInstance(mSearchData.getClass().getComponentType(), 1);
            one[0] = message;
            item.setSearchData(mSearchDataType, one);
            items.add(item);
        }
        return items;
    }

    // The contact list rows

    public int getDisplayState() {
        return mDisplayState;
    }

    /** The contact items of a screen's selected list (its IContactItems; other entries are left out). */
    public static List<ContactItem> fromSelectedList(List<?> selected) {
        List<ContactItem> items = new ArrayList<>();
        if (selected != null) {
            for (Object item : selected) {
                // Entries that are not IContactItems are skipped. ContactItems are kept as the
                // same objects.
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
        // A detail of the item's own wins. Otherwise a user shows the job, and anything else shows
        // "".
        return isCustomDetail ? customDetail : formatDetail(getDetailField());
    }

    /** The title with the keyword (null: the item's own) highlighted. */
    public Spannable getHighlightTitle(CharSequence keyword, boolean withRemark) {
        return highlight(getTitle(withRemark), keyword == null ? this.keyword : keyword);
    }

    /** The detail with the keyword (null: the item's own) highlighted. */
    public Spannable getHighlightDetail(CharSequence keyword) {
        // getDetail may give null; highlight treats it as "".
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
        // Only the first, case-sensitive occurrence is marked. The keyword "an" in "Dan Ann" marks
        // indices 1 to 3, end exclusive. An empty or null keyword marks nothing.
        int start = TextUtils.isEmpty(keyword) ? -1 : result.toString().indexOf(keyword.toString());
        if (start >= 0) {
            result.setSpan(new ForegroundColorSpan(0xFF1F6FD8), start, start + keyword.length(), 0);
        }
        return result;
    }

    // The common select list's rows (ConversationIdBase, ContactSelectAdapter2)

    /** The favourite that a type-6 item carries; null for others. */
    public unnamed.CollectionItem mCollectionItem;
    /** The mail whose sender a type-7 item shows; null for others. */
    public com.tencent.wework.foundation.model.Mail mMailItem;
    /** How a search-tips row (view type 7) reads. */
    public int mSearchTipsMode;
    /** A summary row of a search (its name and detail sum up what was found) rather than one contact. */
    public boolean mIsSummary;

    /** The row's title: the item's name, or a header's text. */
    public CharSequence getTitle() {
        return getTitle(true);
    }

    /** The icon after the item's name (0: none). */
    public int getNameIcon() {
        return 0;
    }

    /** The main text of the row: the title, with the item's keyword highlighted. */
    public CharSequence getMainInfo(com.tencent.wework.msg.api.ConversationID conversationId, int count, int total,
            boolean special) {
        return getHighlightTitle(null, true);
    }

    public CharSequence getSummaryName(com.tencent.wework.msg.api.ConversationID conversationId, boolean withRemark) {
        return getTitle(withRemark);
    }

    public CharSequence getSummaryDetail(com.tencent.wework.msg.api.ConversationID conversationId) {
        return getDetail(true);
    }

    /** A user's alias ("" for none and for other items). */
    public CharSequence getAliasInfo(int maxWidth, long conversationId) {
        return mUser == null || mUser.getInfo() == null || mUser.getInfo().alias == null ? "" : mUser.getInfo().alias;
    }

    /** An outside friend's corp name ("" for other items). */
    public CharSequence getCorpName(boolean withRemark) {
        CharSequence name = mUser == null ? null : IFriends.get().getCacheCorpName(mUser);
        return name == null ? "" : name;
    }

    /**
     * Two rows next to each other that stand for the same user (a user listed under two departments): such rows
     * show their department as their detail.
     */
    public static boolean isSectionBoundary(ContactItem one, ContactItem other) {
        // Only remote ids are compared. Items without a user, and null items, never match.
        return one != null && other != null && one.mUser != null && other.mUser != null
                && one.mUser.getRemoteId() == other.mUser.getRemoteId();
    }

    /** The department the item is listed under as its detail, else its own detail. */
    public CharSequence getDepartmentDetail(boolean show) {
        // The parent department's name wins even when show is false.
        if (mParentDepartment != null && mParentDepartment.getInfo() != null && mParentDepartment.getInfo().name != null) {
            return mParentDepartment.getInfo().name;
        }
        return getDetail(show);
    }

    /** The icon of an entry (set by setIconResId; 0 for none). */
    public int getActionIconRes() {
        return mIconResId;
    }

    /** The check box picture of the item (0: the list's own). */
    public int getCheckedRes() {
        return 0;
    }

    /** The user a row stands for (a phone contact's bound user, a user itself); -1 when unbound. */
    public long getBoundUserId() {
        if (contactInfo != null) {
            // A vid of 0 or less counts as unbound. A phone contact item never falls through to
            // mUser.
            return contactInfo.getVid() > 0 ? contactInfo.getVid() : -1L;
        }
        return mUser != null ? mUser.getRemoteId() : -1L;
    }

    /** An entry row of the list (a folder or an action such as the call entry) rather than a contact. */
    public boolean isActionEntry() {
        return mType == TYPE_ENTRY && mEntryViewType == 1;
    }

    /** A row with nothing behind it (no user, department, entry or other data). */
    public boolean isPlaceholderEntry() {
        // An entry never counts as a placeholder, even with no data.
        return mType != TYPE_ENTRY && getRawObject() == null && contactInfo == null;
    }

    /** A user whose account is disabled. */
    public boolean isForbidden() {
        return mUser != null && mUser.getInfo() != null && mUser.getInfo().disabled;
    }

    /** A department at the top of the organisation (no parent). */
    public boolean isTopLevel() {
        // A parent id of 0 marks the top.
        return mDepartment != null && mDepartment.getInfo() != null && mDepartment.getInfo().parentDepartmentRemoteId == 0;
    }

    /** A department that opens to what is under it (not a search's hit). */
    public boolean isExpandable() {
        return mType == TYPE_DEPARTMENT && !isSearchResult;
    }

    /**
     * Whether the list holds an item of the same type and id; limited: of the same phone number (a phone pick,
     * where a contact and a user may stand for one number).
     */
    public static boolean listContains(List<ContactItem> list, ContactItem item, boolean limited) {
        for (ContactItem each : list) {
            // Null rows and a null item are skipped, so a null item is never found.
            if (each == null || item == null) {
                continue;
            }
            // In limited mode any two items with the same non-empty phone match, whatever their
            // type. Otherwise type and id decide, so two phone contact items, both id 0, always
            // match each other.
            if (limited ? !TextUtils.isEmpty(item.getPhone()) && item.getPhone().equals(each.getPhone())
                    : each.mType == item.mType && each.getItemId() == item.getItemId()) {
                return true;
            }
        }
        return false;
    }
}
