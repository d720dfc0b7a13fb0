package com.tencent.wework.msg.api;

import android.content.Context;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;

import java.util.Collection;
import java.util.List;

import unnamed.ConversationItem;
import unnamed.GroupMember;

/**
 * The conversation service: conversations and the users met in them.
 */
public interface IConversation {

    /**
     * Asks MK for the registered implementation on every call; nothing is kept here.
     */
    static IConversation get() {
        return MK.service(IConversation.class);
    }

    /** The conversation item of the local conversation id, or null. */
    ConversationItem getConversationItem(long conversationId);

    /** The conversation item of the server's conversation id, or null. */
    ConversationItem getConversationItemByRemoteId(long remoteId);

    /** The conversation of the item, or null for none. */
    default Conversation getConversation(ConversationItem item) {
        // A null item gives null instead of throwing.
        return item == null ? null : item.getConversation();
    }

    /** Keeps the conversations (found by a search) where getConversationItem finds them. */
    void supplementConversationCache(Conversation[] conversations);


    /** The id under which messages are sent to the conversation. */
    long getConvsationId(Conversation conversation);

    /**
     * Creates a conversation with the users. The callback hears how the creation went.
     */
    void createConversation(User[] users, ICommonConversationOperateCallback callback);

    /**
     * The same, with a name and an extra value passed through as given.
     */
    void createConversation(String name, User[] users, long extra, ICommonConversationOperateCallback callback);

    /**
     * The same, with the name after the users.
     */
    void createConversation(User[] users, String name, ICommonConversationOperateCallback callback);

    /**
     * Tells the user what the conversation error code means; returns whether the code was an error.
     */
    boolean checkConversationErrorCode(Context context, int errorCode, String message, Object... extras);

    /** The member for the user id, or null. */
    GroupMember getUser(long userId);

    /** The member for the user id, queried in the scene, or null. */
    GroupMember getUser(long userId, int scene);

    /** The member already cached for the user id, or null; starts no fetch. */
    GroupMember getUserAbstractFromCache(long userId);

    /** The member wrapping the user, to read its temporary-contact state. */
    GroupMember getTemp(User user);

    /** The user of the id, or null; starts no update. */
    User getUserWithoutUpate(long userId);

    /** Whether the user belongs to the current corporation. */
    boolean isSameCorp(User user);

    /**
     * The user's name in the conversation of the local id.
     */
    String getUserName(long userId, long conversationId);

    /**
     * The same, with the remark the login user gave when withRemark is set.
     */
    String getUserName(long userId, long conversationId, boolean withRemark);

    /**
     * The same, with the name looked up for the scene instead of a conversation.
     */
    String getUserName(long userId, int scene, boolean withRemark);

    /** The user's name in the conversation of the id. */
    default String getUserName(long userId, ConversationID conversationId, boolean withRemark) {
        // A null conversation id is passed on as local id 0 instead of throwing.
        return getUserName(userId, conversationId == null ? 0L : conversationId.getLocalId(), withRemark);
    }

    /**
     * Updates the users' records for the conversation; force is passed on as given.
     */
    void updateUsers(User[] users, long conversationId, boolean force);

    /**
     * Fetches the users of the ids for the scene. The callback hears the users.
     */
    void updateUsers(Collection<Long> userIds, UserSceneType scene, IGetUserByIdCallback callback);

    /**
     * The same as updateUsers with these arguments, under the force name.
     */
    void forceUpdateUsers(Collection<Long> userIds, UserSceneType scene, IGetUserByIdCallback callback);

    /**
     * The conversationId must not be null. The local id wins, and the remote id is used only when
     * the local id is 0 and the remote id is not. For example, local 0 and remote 42 looks up
     * remote 42; local 7 and remote 42 looks up local 7; both 0 looks up local 0.
     */
    default ConversationItem getConversationItem(ConversationID conversationId) {
        if (conversationId.getLocalId() == 0 && conversationId.getConversationRemoteId() != 0) {
            return getConversationItemByRemoteId(conversationId.getConversationRemoteId());
        }
        return getConversationItem(conversationId.getLocalId());
    }

    /** A conversation of the type is a group chat. */
    boolean isGroup(int conversationType);

    /** A conversation of the type is a one-to-one chat. */
    boolean isSingle(int conversationType);

    /** The conversation of the type and id is an enterprise payment item's. */
    boolean isQYPayItem(int conversationType, long conversationId);

    /** The user is the login user. */
    boolean isSelf(User user);

    /**
     * Whether the id is the login user's.
     */
    boolean isSelf(long userId);

    /** The least time between two fetches of one user's info, in milliseconds. */
    int get_USER_INFO_FECTCH_INTERVAL();

    /** Whether the login user may mention all members of the conversation at once. */
    boolean allowAtAll(long conversationId);

    /** Whether the conversation (by local id) is a single (one to one) conversation. */
    boolean isSingleConversation(long conversationId);

    /** The nickname that the user has in the conversation; null when none. */
    String getConversationNickName(long userId, ConversationID conversationId);

    /** The conversations of the login user. */
    List<ConversationItem> getConversationList();

    /** Whether the whole staff's group conversation may be listed. */
    boolean isWholeStaffConversationEnabled();

    /** Whether the user of the attribute bits has been deleted. */
    /** The conversation's name, or the names of its members joined when it has none. */
    String getCollectionNames(ConversationItem conversation);

    /** The user's name as the scene shows it, without asking the server again. */
    String getUserNameWithoutUpdate(long userId, int scene, long conversationId, boolean withRemark);

    /** The user's general (corp) number, without its extension. */
    String getGeneralNumberWithoutExtension(User user);

    /** The user's general number with its extension after a comma (a dialling pause), when it has one. */
    String getGeneralNumberUseComma(User user);

    /** Whether the user of the attr (a user record's attr bits; -1 for unknown) is deleted. */
    boolean isUserDeleted(long userAttr);

    /** The user's name in the conversation without the remark the login user gave; the corp name aside. */
    String getUserNameWithoutRemark(long userId, ConversationID conversationId, String corpName, boolean withAlias,
            int flags);

    /** The user's name, with "@" and the corp's name after it when the user is from another corp. */
    String getUserNameWithCorpIfNeeded(long userId, ConversationID conversationId, String corpName);

    /** The user's photo url as the store has it, without asking the server again; "" when none. */
    String getUserPhotoUrlWithoutUpdate(long userId, com.tencent.wework.common.model.UserSceneType sceneType);

    /** The photo url of the conversation itself (of its local id); "" when none. */
    String getConversationSelfAvatarUrl(long conversationId, boolean withMembers);

    /** Whether documents can be opened on this version of the system. */
    boolean checkDocumentEnableByAndroidVersion(android.content.Context context);


    /** The user has a general number to show. */
    boolean isGeneralNumberVisible(User user);

    /** The user's general number may be shown: the user has one and the corp has general numbers. */
    boolean canShowGeneralNumber(User user);

    /** The unread count of the friend-recommendation notices. */
    int getNewRecommendNotifyConversationDisplayUnreadCount();

    /** Whether the user of the attr (a user record's attr bits) shows no job. */
    boolean isJobBlank(long userAttr);


    /** Keeps the user's record as the one of the id. */
    void updateUserCache(User user, long userId);

    /** The user's telephone (desk phone) number. */
    String getTelephone(User user);

    /** The country calling code of the user's mobile ("86", ...). */
    String getCountryCode(User user);

    /** The members (users) of the conversation of the local id; null when there is no such conversation. */
    java.util.Set<com.tencent.wework.foundation.model.User> getConversationUserList(Long conversationId);

    /** Opens the conversation of the enterprise app (its messages to the user), from the scene. */
    void startOpenApiConversation(SuperActivity activity, long appId, int scene);

    /** True when a conversation can be made of the items (one user at least); else runs onInvalid. */
    boolean checkUserForCreateConversation(android.content.Context context,
            java.util.List<? extends com.tencent.wework.contact.api.IContactItem> items, Runnable onInvalid);

    /** The number of the conversation's members (0 for none). */
    int getMemberCount(com.tencent.wework.foundation.model.Conversation conversation);

    /** Keeps the conversations (as the server gave them) among the known ones. */
    void updateConversationCache(com.tencent.wework.foundation.model.Conversation[] conversations);

    /** The most members a group with messenger users may have: the group member limit (0: none). */
    default int getWechatInterflowGroupMemberCountThreshold(ConversationID conversationId) {
        // The conversation is ignored, so every conversation gets the one group member limit from
        // IMsg.
        return IMsg.get().getGroupMemberMaxLimit();
    }
}
