/*
 * Implements the conversation service over ServerStore, which serves as both source and cache.
 * Conversations and users are read from it, and new or updated ones are written back to it.
 * createConversation builds the member list and either reuses the stored single conversation with
 * the same peer or makes a new one through newConversation, which picks the next free local id.
 * Name, number and flag queries read stored User records, so unknown ids give "", 0, false or null
 * rather than errors. A few switches, such as the whole-staff group, the recommendation unread
 * count and pay-item marks, are read from the store under string kinds declared here.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import serverstub.ServerStore;

/**
 * The conversation service, answered from the server's store: conversations are entries of kind
 * {@link ServerStore#CONVERSATION} under their local id, users of kind {@link ServerStore#USER} under their id.
 * A single conversation (type {@link #TYPE_SINGLE}) has the peer's user id as its remote id.
 */
public class ConversationImpl implements IConversation, Service {

    /**
     * These are the values newConversation writes into info.type and that isSingle and isGroup
     * test.
     */
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_GROUP = 1;
    /** Kind of the store entries marking a conversation (by id) as an enterprise payment item's (Boolean). */
    public static final String QY_PAY_ITEM = "qyPayItem";

    @Override
    public ConversationItem getConversationItem(long conversationId) {
        // The key is the local id. A missing entry gives null, not an empty item.
        Conversation conversation = ServerStore.get(ServerStore.CONVERSATION, conversationId);
        return conversation == null ? null : new ConversationItem(conversation);
    }

    @Override
    public ConversationItem getConversationItemByRemoteId(long remoteId) {
        // The scan runs in store order and the first match wins. For a single conversation the
        // remote id is the peer's user id, so this finds the conversation with that peer.
        for (Conversation conversation : ServerStore.<Conversation>list(ServerStore.CONVERSATION)) {
            if (conversation.getInfo() != null && conversation.getInfo().remoteId == remoteId) {
                return new ConversationItem(conversation);
            }
        }
        return null;
    }

    @Override
    public long getConvsationId(Conversation conversation) {
        // 0 stands for a null conversation or one without info.
        return conversation == null || conversation.getInfo() == null ? 0 : conversation.getInfo().id;
    }

    @Override
    public void createConversation(User[] users, ICommonConversationOperateCallback callback) {
        // This overload and the next both lead to the three-argument form. Here the name becomes
        // "", and the next one drops extra.
        createConversation(users, "", callback);
    }

    @Override
    public void createConversation(String name, User[] users, long extra, ICommonConversationOperateCallback callback) {
        createConversation(users, name, callback);
    }

    /**
     * With one other user, finds or opens the single conversation with them; with more, opens a group conversation
     * of them and the login user. The callback gets 0 and the conversation.
     */
    @Override
    public void createConversation(User[] users, String name, ICommonConversationOperateCallback callback) {
        // The login user is always first, so memberIds.get(1) is the first other user. Nulls and
        // repeats, including the login user passed again, are skipped. For example, [B, self, B]
        // gives [self, B] and a single conversation with B.
        long self = MK.service(IAccount.class).getLoginUserId();
        List<Long> memberIds = new ArrayList<>();
        memberIds.add(self);
        for (User user : users) {
            if (user != null && !memberIds.contains(user.getRemoteId())) {
                memberIds.add(user.getRemoteId());
            }
        }
        Conversation conversation;
        // Exactly one other member leads to a single conversation. No other member (size 1) falls
        // to the group branch, giving a group of the login user alone.
        if (memberIds.size() == 2) {
            Conversation existing = null;
            for (Conversation each : ServerStore.<Conversation>list(ServerStore.CONVERSATION)) {
                if (each.getInfo() != null && each.getInfo().type == TYPE_SINGLE
                        && each.getInfo().remoteId == memberIds.get(1)) {
                    existing = each;
                    break;
                }
            }
            conversation = existing != null
                    ? existing : newConversation(TYPE_SINGLE, memberIds, memberIds.get(1));
        } else {
            // For groups the remoteId argument is not used; newConversation sets the remote id to
            // the new local id.
            conversation = newConversation(TYPE_GROUP, memberIds, 0);
        }
        // Reports 0 whether the conversation was reused or new.
        callback.onResult(0, conversation, "");
    }

    /**
     * The method is static synchronized so that two calls cannot pick the same id between the scan
     * and the put. For example, stored ids 1 and 3 give 4, and an empty store gives 1.
     */
    private static synchronized Conversation newConversation(int type, List<Long> memberIds, long remoteId) {
        long id = 1;
        for (Conversation each : ServerStore.<Conversation>list(ServerStore.CONVERSATION)) {
            if (each.getInfo() != null && each.getInfo().id >= id) {
                id = each.getInfo().id + 1;
            }
        }
        WwConversation.Conversation info = new WwConversation.Conversation();
        info.id = id;
        info.type = type;
        // A single conversation keeps the peer's id, which the reuse check and
        // getConversationItemByRemoteId look for. A group's remote id equals its local id.
        info.remoteId = type == TYPE_SINGLE ? remoteId : id;
        info.members = new WwConversation.ConvMember[memberIds.size()];
        for (int i = 0; i < memberIds.size(); i++) {
            info.members[i] = new WwConversation.ConvMember();
            info.members[i].vid = memberIds.get(i);
        }
        Conversation conversation = new Conversation(info);
        // The conversation is stored before it is returned, so later lookups and the reuse check
        // see it.
        ServerStore.put(ServerStore.CONVERSATION, id, conversation);
        return conversation;
    }

    /**
     * Shows the server's message for a failed conversation operation; returns true when there is none to show, so
     * that the caller shows its general one.
     */
    @Override
    public boolean checkConversationErrorCode(Context context, int errorCode, String message, Object... extras) {
        // Code 0 gives false, since there is nothing to show. An empty message gives true, so the
        // caller shows its general text. Otherwise the message is toasted and false is returned.
        if (errorCode == 0) {
            return false;
        }
        if (TextUtils.isEmpty(message)) {
            return true;
        }
        ToastUtil.show(message);
        return false;
    }

    @Override
    public GroupMember getUser(long userId) {
        // A new GroupMember wrapper is made on each call, or null when the store lacks the user.
        // The overloads below ignore scene and cache.
        User user = getUserWithoutUpate(userId);
        return user == null ? null : new GroupMember(user);
    }

    @Override
    public GroupMember getUser(long userId, int scene) {
        return getUser(userId);
    }

    @Override
    public GroupMember getUserAbstractFromCache(long userId) {
        return getUser(userId);
    }

    @Override
    public String getGeneralNumberWithoutExtension(User user) {
        return user == null || user.getInfo() == null ? "" : user.getInfo().generalNumber;
    }

    @Override
    public String getGeneralNumberUseComma(User user) {
        String number = getGeneralNumberWithoutExtension(user);
        String extension = user == null || user.getInfo() == null ? "" : user.getInfo().extensionNumber;
        // For example, "1234" with extension "56" gives "1234,56". If either part is empty, the
        // number alone is returned, possibly "".
        return TextUtils.isEmpty(number) || TextUtils.isEmpty(extension) ? number : number + "," + extension;
    }

    @Override
    public boolean isGroup(int conversationType) {
        return conversationType == TYPE_GROUP;
    }

    @Override
    public boolean isSingle(int conversationType) {
        return conversationType == TYPE_SINGLE;
    }

    /** The store marks an enterprise payment item's conversation under kind {@link #QY_PAY_ITEM} and its id. */
    @Override
    public boolean isQYPayItem(int conversationType, long conversationId) {
        // Only the conversation id matters; the conversation type is not used.
        return Boolean.TRUE.equals(ServerStore.get(QY_PAY_ITEM, conversationId));
    }

    @Override
    public boolean isSelf(User user) {
        return user != null && isSelf(user.getRemoteId());
    }

    @Override
    public boolean isSelf(long userId) {
        // Id 0 never counts as self, even if the login id were 0.
        return userId != 0 && userId == MK.service(IAccount.class).getLoginUserId();
    }

    @Override
    public GroupMember getTemp(User user) {
        return new GroupMember(user);
    }

    @Override
    public User getUserWithoutUpate(long userId) {
        return ServerStore.get(ServerStore.USER, userId);
    }

    @Override
    public boolean isSameCorp(User user) {
        // The user's corp id is compared with the login account's corp id.
        return user != null && user.getCorpId() == MK.service(IAccount.class).getCorpId();
    }

    @Override
    public String getUserName(long userId, long conversationId) {
        User user = getUserWithoutUpate(userId);
        return user == null ? "" : user.getDisplayName();
    }

    @Override
    public String getUserName(long userId, long conversationId, boolean withRemark) {
        return getUserName(userId, conversationId);
    }

    @Override
    public String getUserName(long userId, int scene, boolean withRemark) {
        // scene and withRemark are not used, and the lookup passes conversation id 0.
        return getUserName(userId, 0L);
    }

    /**
     * Asks for the users' records to be fetched again. The users are read from the store itself, which holds the
     * server's current records, so there is nothing older to replace.
     */
    @Override
    public void updateUsers(User[] users, long conversationId, boolean force) {
    }

    /** The callback gets 0 and the users of the ids that the store holds. */
    @Override
    public void updateUsers(Collection<Long> userIds, UserSceneType scene, IGetUserByIdCallback callback) {
        // Ids missing from the store are dropped, so the array can be shorter than userIds. The
        // code is always 0.
        List<User> users = new ArrayList<>();
        for (Long id : userIds) {
            User user = getUserWithoutUpate(id);
            if (user != null) {
                users.add(user);
            }
        }
        callback.onResult(0, users.toArray(new User[0]));
    }

    @Override
    public void forceUpdateUsers(Collection<Long> userIds, UserSceneType scene, IGetUserByIdCallback callback) {
        updateUsers(userIds, scene, callback);
    }

    /** The group lets all members mention everyone, or the login user created it or administers it. */
    @Override
    public boolean allowAtAll(long conversationId) {
        // A missing conversation gives false. Otherwise any of three conditions suffices: the
        // group's allowAtAll flag, the login user as creator, or the login user as sub-admin.
        ConversationItem item = getConversationItem(conversationId);
        if (item == null) {
            return false;
        }
        long self = MK.service(IAccount.class).getLoginUserId();
        return item.getConversation().getInfo().allowAtAll || item.getCreatorId() == self || item.isGroupSubAdmin(self);
    }

    @Override
    public boolean isSingleConversation(long conversationId) {
        ConversationItem item = getConversationItem(conversationId);
        return item != null && isSingle(item.getConversationType());
    }

    /** Setting (kind {@link ServerStore#SETTING}) that lets the whole staff's group be listed (Boolean). */
    public static final String WHOLE_STAFF_CONVERSATION_ENABLED = "wholeStaffConversationEnabled";

    @Override
    public String getConversationNickName(long userId, ConversationID conversationId) {
        // A missing conversation or a user who is not a member gives null. Otherwise that member's
        // nickName is returned as stored.
        ConversationItem item = conversationId == null ? null : getConversationItem(conversationId);
        if (item != null) {
            for (WwConversation.ConvMember member : item.getConversation().getMembers()) {
                if (member.vid == userId) {
                    return member.nickName;
                }
            }
        }
        return null;
    }

    /** Every conversation of the store, in the order they were put. */
    @Override
    public List<ConversationItem> getConversationList() {
        // New ConversationItem wrappers are made on each call.
        List<ConversationItem> items = new ArrayList<>();
        for (Conversation conversation : ServerStore.<Conversation>list(ServerStore.CONVERSATION)) {
            items.add(new ConversationItem(conversation));
        }
        return items;
    }

    @Override
    public boolean isWholeStaffConversationEnabled() {
        // Boolean.TRUE.equals makes a missing or non-Boolean entry read as false.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, WHOLE_STAFF_CONVERSATION_ENABLED));
    }

    @Override
    public int get_USER_INFO_FECTCH_INTERVAL() {
        return 500;
    }

    /**
     * A set conversation name is returned as is. Otherwise the members' non-empty display names
     * are joined with ", ", in member order and including the login user. Members with names "",
     * "Bo" and "Cy" give "Bo, Cy".
     */
    public String getCollectionNames(ConversationItem conversation) {
        if (conversation == null) {
            return "";
        }
        if (!TextUtils.isEmpty(conversation.getName())) {
            return conversation.getName();
        }
        StringBuilder names = new StringBuilder();
        for (WwConversation.ConvMember member : conversation.getConversation().getInfo().members) {
            String name = getUserName(member.vid, conversation.getLocalId());
            if (!TextUtils.isEmpty(name)) {
                names.append(names.length() > 0 ? ", " : "").append(name);
            }
        }
        return names.toString();
    }

    @Override
    public String getUserNameWithoutUpdate(long userId, int scene, long conversationId, boolean withRemark) {
        // scene is ignored; this gives the same result as getUserName(userId, conversationId,
        // withRemark).
        return getUserName(userId, conversationId, withRemark);
    /** Bit of a user's attr marking a user deleted from the enterprise. */
    }

    public static final long USER_ATTR_DELETED = 0x1L;

    @Override
    public boolean isUserDeleted(long userAttr) {
        // -1 is treated as unknown and counts as not deleted, even though its bits are all set.
        // Attr 0x3 counts as deleted.
        return userAttr != -1L && (userAttr & USER_ATTR_DELETED) != 0;
    }

    @Override
    public String getUserNameWithoutRemark(long userId, ConversationID conversationId, String corpName,
            boolean withAlias, int flags) {
        User user = getUserWithoutUpate(userId);
        // corpName, withAlias and flags are not used.
        return user == null ? "" : user.getDisplayName(false);
    }

    @Override
    public String getUserNameWithCorpIfNeeded(long userId, ConversationID conversationId, String corpName) {
        User user = getUserWithoutUpate(userId);
        String name = user == null ? "" : user.getDisplayName();
        // A user of another corp with corp name "Beta" gives "Ann@Beta". Same-corp users, an empty
        // corp name, or an unknown user (which gives "") get no suffix.
        return user == null || isSameCorp(user) || android.text.TextUtils.isEmpty(corpName) ? name : name + "@" + corpName;
    }

    @Override
    public String getUserPhotoUrlWithoutUpdate(long userId, UserSceneType sceneType) {
        User user = getUserWithoutUpate(userId);
        return user == null || user.getInfo() == null ? "" : user.getInfo().avatorUrl;
    }

    @Override
    public String getConversationSelfAvatarUrl(long conversationId, boolean withMembers) {
        ConversationItem conversation = getConversationItem(conversationId);
        return conversation == null || conversation.getAvatarUrl() == null ? "" : conversation.getAvatarUrl();
    }

    /** Documents open in the web page, which needs Android 5 (its web view's document features). */
    @Override
    public boolean checkDocumentEnableByAndroidVersion(android.content.Context context) {
        // The check is SDK_INT at least LOLLIPOP (API 21); the context is not used.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    /** The store is the cache: the conversations it lacks are put in under their local id. */
    @Override
    public void supplementConversationCache(Conversation[] conversations) {
        // Entries already stored are kept. updateConversationCache, by contrast, overwrites them.
        for (Conversation conversation : conversations) {
            if (!ServerStore.has(ServerStore.CONVERSATION, conversation.getLocalId())) {
                ServerStore.put(ServerStore.CONVERSATION, conversation.getLocalId(), conversation);
            }
        }
    }

    /**
     * Unlike isUserDeleted, isJobBlank has no -1 case, so an attr of -1 reads as job blank.
     */
    public static final long USER_ATTR_JOB_BLANK = 0x2L;
    /** Setting (kind {@link ServerStore#SETTING}) holding the unread count of the recommendation notices (Integer). */
    public static final String RECOMMEND_NOTIFY_UNREAD = "recommendNotifyUnread";

    @Override
    public boolean isGeneralNumberVisible(User user) {
        return !TextUtils.isEmpty(getGeneralNumberWithoutExtension(user));
    }

    @Override
    public boolean canShowGeneralNumber(User user) {
        // Both conditions are needed: the user has a general number, and the current corp enables
        // general numbers.
        return isGeneralNumberVisible(user) && IEnterpriseMgr.get().isCurrentCorpGeneralNumberEnabled();
    }

    @Override
    public int getNewRecommendNotifyConversationDisplayUnreadCount() {
        // Reads 0 when the setting is absent.
        return ServerStore.get(ServerStore.SETTING, RECOMMEND_NOTIFY_UNREAD, 0);
    }

    @Override
    public boolean isJobBlank(long userAttr) {
        return (userAttr & USER_ATTR_JOB_BLANK) != 0;
    }

    @Override
    public void updateUserCache(User user, long userId) {
        // A null user or id 0 is ignored. Otherwise the user replaces any entry stored under that
        // id.
        if (user != null && userId != 0) {
            ServerStore.put(ServerStore.USER, userId, user);
        }
    }

    @Override
    public String getTelephone(User user) {
        return user == null || user.getInfo() == null ? "" : user.getInfo().telephone;
    }

    @Override
    public String getCountryCode(User user) {
        return user == null || user.getInfo() == null ? "" : user.getInfo().countryCode;
    }

    @Override
    public java.util.Set<User> getConversationUserList(Long conversationId) {
        // A missing conversation gives null, not an empty set. Members absent from the store are
        // skipped, and the LinkedHashSet keeps member order while dropping repeats.
        ConversationItem item = conversationId == null ? null : getConversationItem(conversationId);
        if (item == null) {
            return null;
        }
        java.util.Set<User> users = new java.util.LinkedHashSet<>();
        for (long vid : item.getMemberRemoteIds()) {
            User user = getUserWithoutUpate(vid);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /** Opens the app conversation whose remote id is the app's id, when the store holds it. */
    @Override
    public void startOpenApiConversation(com.tencent.wework.common.controller.SuperActivity activity, long appId,
            int scene) {
        // The first app conversation whose remote id equals appId is opened by its local id. With
        // no match, nothing happens.
        for (ConversationItem item : getConversationList()) {
            if (item.isAppConversation() && item.getRemoteId() == appId) {
                com.tencent.wework.msg.api.IMsg.get().startActivityById_MessageListActivity(item.getId(), scene, null, false, 0);
                return;
            }
        }
    }

    @Override
    public boolean checkUserForCreateConversation(android.content.Context context,
            List<? extends com.tencent.wework.contact.api.IContactItem> items, Runnable onInvalid) {
        // Returns true at the first item that has a user. A null or empty list, or no user in any
        // item, runs onInvalid when given and returns false.
        if (items != null) {
            for (com.tencent.wework.contact.api.IContactItem item : items) {
                if (item != null && item.getUser() != null) {
                    return true;
                }
            }
        }
        if (onInvalid != null) {
            onInvalid.run();
        }
        return false;
    }

    @Override
    public int getMemberCount(Conversation conversation) {
        return conversation == null ? 0 : conversation.getMembers().length;
    }

    @Override
    public void updateConversationCache(Conversation[] conversations) {
        for (Conversation conversation : conversations) {
            if (conversation != null) {
                // Overwrites existing entries under each local id and skips null elements.
                ServerStore.put(ServerStore.CONVERSATION, conversation.getLocalId(), conversation);
            }
        }
    }
}
