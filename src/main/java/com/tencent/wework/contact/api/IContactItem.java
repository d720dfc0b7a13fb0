package com.tencent.wework.contact.api;

import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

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

    /** The id under which a forward goes to the item. */
    default long getForwardId() {
        return getItemId();
    }

    /** The name that the forward dialog shows for the item. */
    default CharSequence getForwardLabel() {
        return getDisplayName(true);
    }

    /** The user's real name; the shown name for other items. */
    default String getRealName() {
        return getUser() == null ? String.valueOf(getDisplayName(false)) : getUser().getRealName();
    }

    /** The user, department or other object (a conversation, ...) that the item stands for. */
    default Object getData() {
        return null;
    }

    /** The photo shown when the item has none: a department's or a user's placeholder drawable. */
    default int getDefaultAvatarRes() {
        return getDepartment() != null ? 2131231920 : 2131231918;
    }

    /** The phone number the item stands for: a phone book entry's, or the user's mobile; null when none. */
    default String getPhone() {
        return null;
    }

    /** Seconds since the epoch. */
    long getCreateTime();

    /** A user or department item without its user or department (its data was missing). */
    default boolean isInvalid() {
        return getType() == TYPE_USER ? getUser() == null : getType() == TYPE_DEPARTMENT && getDepartment() == null;
    }

    /** Whether the contact is outside the corp (an external contact). */
    default boolean isExternal() {
        User user = getUser();
        return user != null && user.isOutFriend();
    }

    /** The list row kind of the item (see ContactItem); its type unless it says otherwise. */
    default int getViewType() {
        return getType();
    }

    /** The name with the user's remark. */
    default CharSequence getDisplayName() {
        return getDisplayName(true);
    }

    /**
     * The name as the choose lists show it (the scene, remark, English name and corp choices of the list); the name
     * with or without the user's remark.
     */
    default CharSequence buildDisplayName(Object scene, boolean withRemark, boolean withEnglishName, boolean withCorp) {
        return getDisplayName(withRemark);
    }

    default CharSequence getDisplayName(Object scene, boolean withRemark, boolean withEnglishName, boolean withCorp) {
        return buildDisplayName(scene, withRemark, withEnglishName, withCorp);
    }

    /** The line under the name: the user's job; null for other items. */
    default CharSequence getSubText() {
        return getUser() == null ? null : getUser().getJob();
    }

    /** The level of the user's information shown beside the name; 0 for none. */
    default int getInfoLevel() {
        return 0;
    }

    /** The avatar urls of the item (one for a user). */
    default List<String> getPhotoUrls() {
        List<String> urls = new ArrayList<>();
        if (getAvatarUrl() != null && !getAvatarUrl().isEmpty()) {
            urls.add(getAvatarUrl());
        }
        return urls;
    }

    /** The avatar size (px) for the list kind; 0 for the list's own size. */
    default int getPhotoSizeByFromType(int fromType) {
        return 0;
    }

    /** The texts a search matches: the name and, for a user, the real and English names. */
    default List<String> getSearchKeys() {
        List<String> keys = new ArrayList<>();
        keys.add(String.valueOf(getDisplayName(true)));
        if (getUser() != null) {
            keys.add(getUser().getRealName());
            keys.add(getUser().getEnglishName());
        }
        return keys;
    }

    /** The user's display order (higher first); 0 for other items. */
    default long getSortKey() {
        return getUser() == null || getUser().getInfo() == null ? 0 : getUser().getInfo().dispOrder;
    }

    /** Notes where a contact item was loaded from; items that keep no such note ignore it. */
    default void setSourceType(int sourceType) {
    }

    /** Where the item was loaded from; 0 when it is not known. */
    default int getSourceType() {
        return 0;
    }

    /** A user whose contact the enterprise restricts. */
    default boolean isRestrictedUser() {
        return getUser() != null && getUser().getInfo() != null && getUser().getInfo().restricted;
    }

    /** The kind of the item's icon (0 the default one); items that keep none answer 0. */
    default int getIconType() {
        return 0;
    }

    /** The name of the corp of the item's user, "" for none. */
    default String getCorpName() {
        return getUser() == null ? "" : getUser().getCorpName();
    }

    /** What the lists show after the name: "@corp" for an outside user with a corp (when asked for), else null. */
    default CharSequence getMainTextSuffix(boolean withCorp) {
        String corpName = getCorpName();
        return withCorp && getUser() != null && getUser().isOutFriend() && !corpName.isEmpty() ? "@" + corpName : null;
    }

    /** The item's kind (1 user, 2 department, ...): its type. */
    default int getItemType() {
        return getType();
    }

    /** When the contact was added (its user's creation time, seconds). */
    default long getAddTime() {
        return getCreateTime();
    }

    /** The add time that a list sorts the item by (set from getAddTime); items that keep none answer 0. */
    default long getAddAddTime() {
        return 0;
    }

    default void setAddAddTime(long addAddTime) {
    }

    /** The title of the section of a list that the item starts; items that keep none ignore it. */
    default void setSectionTitle(String sectionTitle) {
    }

    /** The corp of the item's user (0 for no user). */
    default long getUserCorpId() {
        return getUser() == null ? 0L : getUser().getCorpId();
    }

    /** The user that a contact entry (type 5) stands for: the item's user. */
    default User getContactUser() {
        return getUser();
    }

    /** The object the item carries besides its user or department (a conversation, a contact card...); null for none. */
    default Object getExtraData() {
        return null;
    }

    /** The item's paging record (its head id anchors the next page of its department); null for none. */
    default PageInfo getExtraInfo() {
        return null;
    }

    /** Where a paged list of users goes on. */
    class PageInfo {
        public long headID;
    }
}
