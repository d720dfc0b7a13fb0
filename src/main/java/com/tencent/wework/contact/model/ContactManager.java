package com.tencent.wework.contact.model;

import android.text.TextUtils;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.ArrayList;
import java.util.Arrays;

import android.app.Activity;

import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Contact;

import serverstub.ServerStore;
import unnamed.DialogUtil;
import unnamed.PersistentFlag;
import unnamed.R;
import unnamed.StringUtil;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;

import java.util.Collections;
import java.util.List;

import unnamed.ConversationItem;
import unnamed.GroupMember;


/**
 * The contact manager of the contact screens.
 */
public class ContactManager {

    /**
     * Created eagerly with the class, so every caller shares this one instance.
     */
    private static final ContactManager INSTANCE = new ContactManager();

    public static ContactManager getInstance() {
        return INSTANCE;
    }

    /** The department names joined into one path, in the order given: {"A", "B"} gives "A/B". */
    public static String getDepartmentsChainName(String... names) {
        // A null or empty array gives "". The separator goes only between names, never at the
        // ends. A null element is appended as "null".
        StringBuilder chain = new StringBuilder();
        if (names != null) {
            for (String name : names) {
                if (chain.length() > 0) {
                    chain.append('/');
                }
                chain.append(name);
            }
        }
        return chain.toString();
    }

    /** Told the result of a contact operation: 0 for success, with the server's message. */
    public interface Callback {
        void onResult(int errorCode, String message);
    }

    /** The url of the picture the login user gave as the user's remark ("" for none). */
    public static String getPictureRemarkUrl(WwUser.User info) {
        return info == null ? "" : info.pictureRemarkUrl;
    }

    /** The phone numbers the login user noted in the user's remark. */
    public static ArrayList<String> getRemarkPhoneList(WwUser.User info) {
        // A new list on each call, so callers may change it without touching the user's record.
        return info == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(info.remarkPhones));
    }

    /** The remark text; without one, the remark picture's url stands for it. */
    public static CharSequence getRemarkWithDefaultPicRemark(String remark, String pictureRemarkUrl) {
        // An empty remark counts as none. A null url then gives "".
        return TextUtils.isEmpty(remark) ? StringUtil.nullToEmpty(pictureRemarkUrl) : remark;
    }

    /** The user's remark and remark phones as the remark editor takes them. */
    public static Contact.ContactRemarkInfo userChangeToContactRemarkInfo(User user) {
        Contact.ContactRemarkInfo remarkInfo = new Contact.ContactRemarkInfo();
        WwUser.User info = user == null ? null : user.getInfo();
        if (info != null) {
            remarkInfo.remark = StringUtil.nullToEmpty(info.remark);
            // One entry per remark phone, in the same order.
            remarkInfo.remarkPhone = new Common.RemarkPhoneInfo[info.remarkPhones.length];
            for (int i = 0; i < info.remarkPhones.length; i++) {
                remarkInfo.remarkPhone[i] = new Common.RemarkPhoneInfo();
                remarkInfo.remarkPhone[i].phone = unnamed.StringUtils.stringToBytes(info.remarkPhones[i]);
            }
        }
        return remarkInfo;
    }

    /**
     * Gives the user the remark and the remark phones (empty ones left out) in the store's record; the callback gets
     * 0 and the remark, or 1 without a user.
     */
    public static void updateContactRemarkInfo(User user, Contact.ContactRemarkInfo remarkInfo,
                                               ICommonStringCallback callback, boolean fromEditor) {
        if (user == null || user.getInfo() == null) {
            // The callback must not be null: it is called here and after saving.
            callback.onResult(1, "");
            return;
        }
        List<String> phones = new ArrayList<>();
        // Null entries and empty numbers are dropped. The saved phones stay in the editor's order.
        for (Common.RemarkPhoneInfo phone : remarkInfo.remarkPhone) {
            String number = phone == null ? "" : StringUtil.bytesToString(phone.phone);
            if (!TextUtils.isEmpty(number)) {
                phones.add(number);
            }
        }
        // The user's record is changed in place before it is stored under its remote id.
        user.getInfo().remark = remarkInfo.remark;
        user.getInfo().remarkPhones = phones.toArray(new String[0]);
        ServerStore.put(ServerStore.USER, user.getRemoteId(), user);
        callback.onResult(0, remarkInfo.remark);
    }

    private static final PersistentFlag<Boolean> REMARK_GUIDE_SHOWN = new PersistentFlag<>("remark_phone_guide_shown", false);

    /** The first time a number is added to a remark, tells where the remark's numbers show. */
    public static void checkShowAddRemarkGuideDialog(Activity activity) {
        if (activity == null || REMARK_GUIDE_SHOWN.get()) {
            return;
        }
        // Set before the dialog shows, so it shows at most once, however it is closed.
        REMARK_GUIDE_SHOWN.set(true);
        DialogUtil.showAlert(activity, null, activity.getString(R.string.contact_remark_phone_guide),
                activity.getString(R.string.ok), null);
    }

    /** The messenger account bound to the user, as the store holds it (kind {@link #WX_INFO}); null for none. */
    public Contact.VidWxInfoItem getWxInfoByVid(long vid) {
        return ServerStore.get(WX_INFO, vid);
    }

    /** Kind of the store: users' messenger accounts (Contact.VidWxInfoItem) by vid. */
    public static final String WX_INFO = "vidWxInfo";

    /** Gives the user the remark in the store's record; picture tells that the remark is the picture's url. */
    public void updateRemark(User user, String remark, boolean picture, Callback callback) {
        if (user == null || user.getInfo() == null) {
            callback.onResult(1, "no user");
            return;
        }
        // The picture url and the text remark are separate fields. Setting one leaves the other as
        // it was.
        if (picture) {
            user.getInfo().pictureRemarkUrl = remark;
        } else {
            user.getInfo().remark = remark;
        }
        ServerStore.put(ServerStore.USER, user.getRemoteId(), user);
        callback.onResult(0, "");
    }

    /** The member of the conversation as a contact item (type 1) of its user; a user not known yet keeps its id. */
    public IContactItem convMemberToContactItem(Conversation conversation, long userId) {
        GroupMember member = IConversation.get().getUser(userId);
        User user = member == null ? null : member.getUser();
        // A placeholder that carries only the remote id. It is not written to the store.
        if (user == null) {
            WwUser.User info = new WwUser.User();
            info.remoteId = userId;
            user = new User(info);
        }
        return new ContactItem(ContactItem.TYPE_USER, user, false);
    }

    /** Sorts the items by the pinyin of their names, A to Z. */
    public static void sortByAZComparator(List<ContactItem> items) {
        // Names are compared as upper-case pinyin, so letter case does not change the order. The
        // pinyin is recomputed on every comparison. Equal names keep their order.
        Collections.sort(items, (a, b) -> pinyinOf(a).compareTo(pinyinOf(b)));
    }

    /** Sorts a conversation's members: the creator first, then by the pinyin of their names. */
    public static void sortMembers(List<ContactItem> items, long userId, ConversationID conversationId) {
        ConversationItem conversation = conversationId == null ? null
                : IConversation.get().getConversationItem(conversationId);
        // 0 when there is no conversation or it is not found.
        final long creator = conversation == null ? 0 : conversation.getCreatorId();
        // The creator sorts before everyone else, and two creator rows compare equal. Everyone
        // else sorts by pinyin.
        Collections.sort(items, (a, b) -> a.getItemId() == creator ? (b.getItemId() == creator ? 0 : -1)
                : b.getItemId() == creator ? 1 : pinyinOf(a).compareTo(pinyinOf(b)));
    }

    private static String pinyinOf(ContactItem item) {
        return PinYinMatch.getPinyin(item.getDisplayName(true)).toUpperCase();
    }

    /**
     * Removes the user from the login user's contacts (the kind of contact and its extra aside); the callback gets
     * 0, or 1 when the user was none of them.
     */
    public static void operateContact(int type, String extra, User user, ICommonStringCallback callback) {
        // A null user is looked up and written under id 0.
        long id = user == null ? 0 : user.getRemoteId();
        // Read before the write below, so the result tells whether the user was a contact
        // beforehand.
        boolean added = ServerStore.has(ContactService.ADDED_CONTACT, id);
        ServerStore.put(ContactService.ADDED_CONTACT, id, null);
        callback.onResult(added ? 0 : 1, "");
    }

    // The department chains of a list's users (DepartmentChainAdapter) and the rows' users anew

    /** Told the departments a user is in, from the top of the organisation down to the user's first department. */
    public interface DepartmentChainCallback {
        void onGetDepartmentChain(long userId, List<String> chain);
    }

    /** Looks the user's first department and its parents up in the store; the callback gets their names. */
    public static void requestDepartmentChain(long userId, DepartmentChainCallback callback) {
        java.util.LinkedList<String> chain = new java.util.LinkedList<>();
        User user = ServerStore.get(ServerStore.USER, userId);
        if (user != null && user.getInfo() != null && user.getInfo().userDeptInfoList.length > 0) {
            long id = user.getInfo().userDeptInfoList[0].partyid;
            // Stops at id 0, at a department missing from the store, or after 64 names. The cap
            // keeps a loop in parent links from running forever.
            while (id != 0 && chain.size() < 64) {
                com.tencent.wework.foundation.model.Department department = ServerStore.get(ServerStore.DEPARTMENT, id);
                if (department == null || department.getInfo() == null) {
                    break;
                }
                // Added at the front while climbing, so the list ends up top-down. For example, a
                // user in C, under B, under A gives [A, B, C].
                chain.addFirst(department.getInfo().name);
                id = department.getInfo().parentDepartmentRemoteId;
            }
        }
        // Called before returning, with an empty list when the user or the user's departments are
        // not stored.
        callback.onGetDepartmentChain(userId, chain);
    }

    /** Gives the rows of users their users as the store holds them now (names, photos), for the conversation. */
    public static void refreshDisplayInfo(List<ContactItem> items, long userId, ConversationID conversationId) {
        if (items == null) {
            return;
        }
        for (ContactItem item : items) {
            if (item != null && item.mUser != null) {
                // Rows whose user is not in the store keep the user they had.
                User fresh = ServerStore.get(ServerStore.USER, item.mUser.getRemoteId());
                if (fresh != null) {
                    item.mUser = fresh;
                }
            }
        }
    }
}
