package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.model.FtnTransmissionJob;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;

import com.tencent.wework.foundation.callback.IConversationListCallback;
import com.tencent.wework.foundation.callback.ISearchMessageCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback2;
import com.tencent.wework.foundation.logic.search.SearchConversationResult;
import com.tencent.wework.foundation.logic.search.SearchMessageResult;
import com.tencent.wework.foundation.logic.search.SearchUserResult;
import com.tencent.wework.foundation.logic.search.SearchedConversationUsers;
import com.tencent.wework.foundation.logic.search.SearchedMessage;
import com.tencent.wework.foundation.logic.search.SearchedUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import serverstub.ServerStore;

/**
 * The conversation service of the native core.
 */
public class ConversationService {

    /**
     * The one instance that getService hands out to every caller.
     */
    private static final ConversationService INSTANCE = new ConversationService();

    public static ConversationService getService() {
        return INSTANCE;
    }

    /**
     * The server's current time in seconds, as estimated on this device. No server time has been received here
     * to correct the device clock by, so it is the device clock.
     */
    public long EstimateCurrentServerTime() {
        // Integer division drops the milliseconds, so 1,700,000,000,999 ms gives 1,700,000,000 s.
        return System.currentTimeMillis() / 1000L;
    }

    /** Kind of the server store's entries: the file transfer network's download jobs (FtnTransmissionJob) by url. */
    public static final String FTN_DOWNLOAD = "ftnDownload";

    /** The job that downloads the url through the file transfer network, or null when there is none. */
    public FtnTransmissionJob FtnQueryDownload(String url) {
        return ServerStore.get(FTN_DOWNLOAD, url);
    }

    /** Kind of the server store's entries: the reports a client uploaded (a List of Maps) under their report type. */
    public static final String REPORT_LOG = "reportLog";

    /** Uploads the report's values to the server under the report type. */
    public void ReportLog(Map<String, Object> report, int type) {
        // An absent type starts a new empty list. The put below stores that list, so the first
        // report of a type is not lost.
        List<Map<String, Object>> reports = ServerStore.get(REPORT_LOG, type, new ArrayList<Map<String, Object>>());
        // A shallow copy, so later changes to the caller's map leave the stored report as it was.
        // Its values are still shared.
        reports.add(new HashMap<>(report));
        ServerStore.put(REPORT_LOG, type, reports);
    }

    private boolean wwPerfConfigEnabled;

    /** Turns on the upload of the pages' performance data. */
    public void SetWWPerfConfigEnabled(boolean enabled) {
        wwPerfConfigEnabled = enabled;
    }

    /** Sends the chat message to customers as a group send, made from the request. */
    public void SendMassMessage(byte[] createGroupMsgReq, com.tencent.wework.foundation.model.Message message,
            com.tencent.wework.foundation.callback.ICommonStringLongCallback callback) {
        // Only the request and the callback are passed on. The group send's result reaches the
        // caller through that callback.
        CustomerServiceToolService.getService().CreateMassSend(createGroupMsgReq, callback);
    }

    /**
     * The conversations with a member whose name holds the key, each with the members it was found by; when a
     * user callback (ISearchUserCallback2) is given, the users whose name holds the key too. The extra is not used.
     */
    public void SearchConversationsAndUsers(String key, Object userCallback,
            com.tencent.wework.foundation.callback.ISearchConversationCallback conversationCallback, Object extra) {
        // Only an ISearchUserCallback2 is told the users, with code 0 and an empty message. Any
        // other object, null included, gets nothing.
        if (userCallback instanceof ISearchUserCallback2) {
            ((ISearchUserCallback2) userCallback).onResult(0, "", new SearchUserResult(StoreSearch.users(key)));
        }
        // found and foundBy grow together, so foundBy[i] holds the members by which found[i]
        // matched.
        List<com.tencent.wework.foundation.model.Conversation> found = new ArrayList<>();
        List<SearchedConversationUsers> foundBy = new ArrayList<>();
        for (com.tencent.wework.foundation.model.Conversation conversation
                : ServerStore.<com.tencent.wework.foundation.model.Conversation>list(ServerStore.CONVERSATION)) {
            // The name search runs only over this conversation's members. One matching member is
            // enough to include the conversation.
            SearchedUser[] members = StoreSearch.users(StoreSearch.usersOf(memberIds(conversation, false)), key);
            if (members.length > 0) {
                found.add(conversation);
                foundBy.add(new SearchedConversationUsers(members));
            }
        }
        // With no conversation callback the search still runs, but its result is dropped.
        if (conversationCallback != null) {
            conversationCallback.onResult(0, new SearchConversationResult(
                    found.toArray(new com.tencent.wework.foundation.model.Conversation[0]),
                    foundBy.toArray(new SearchedConversationUsers[0])));
        }
    }

    /** The ids of the conversation's members: of those forbidden to speak only, when forbiddenOnly. */
    private static long[] memberIds(com.tencent.wework.foundation.model.Conversation conversation, boolean forbiddenOnly) {
        // The info's own array is returned as is, not copied, so callers must not change it.
        if (forbiddenOnly) {
            return conversation.getInfo().forbidSpeakMembers;
        }
        // One id per member, in the members' order, taken from each member's vid.
        long[] ids = new long[conversation.getInfo().members.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = conversation.getInfo().members[i].vid;
        }
        return ids;
    }

    /**
     * The same search in slices, each part told first in part (the sub callbacks) and then whole: the store's search
     * is whole at once, so only the whole callbacks are told.
     */
    public void SearchConversationsAndUsersSliced(String key, ISearchUserCallback2 subUserCallback,
            ISearchUserCallback2 userCallback, com.tencent.wework.foundation.callback.ISearchConversationCallback subConversationCallback,
            com.tencent.wework.foundation.callback.ISearchConversationCallback conversationCallback,
            ISearchMessageCallback subMessageCallback, ISearchMessageCallback messageCallback) {
        // The sub callbacks are never called. The user and conversation results come from the
        // whole search, and the conversation callback may be null there.
        SearchConversationsAndUsers(key, userCallback, conversationCallback, null);
        // A LinkedHashMap keeps the conversations in the store's list order.
        LinkedHashMap<com.tencent.wework.foundation.model.Conversation, SearchedMessage[]> messages = new LinkedHashMap<>();
        for (com.tencent.wework.foundation.model.Conversation conversation
                : ServerStore.<com.tencent.wework.foundation.model.Conversation>list(ServerStore.CONVERSATION)) {
            SearchedMessage[] found = searchedMessages(conversation, key);
            // Conversations without a matching message are left out, so an empty search gives an
            // empty map.
            if (found.length > 0) {
                messages.put(conversation, found);
            }
        }
        // Called unconditionally, so messageCallback must not be null.
        messageCallback.onResult(0, new SearchMessageResult(messages));
    }

    private static SearchedMessage[] searchedMessages(com.tencent.wework.foundation.model.Conversation conversation,
            String key) {
        List<SearchedMessage> found = new ArrayList<>();
        // Messages are looked up by the conversation's local id.
        for (Message message : StoreSearch.messages(conversation.getInfo().id, key)) {
            found.add(new SearchedMessage(message));
        }
        return found.toArray(new SearchedMessage[0]);
    }

    /** The messages of the conversation whose summary holds the key. */
    public void SearchMessagesInConversation(String key, com.tencent.wework.foundation.model.Conversation conversation,
            ISearchMessageCallback callback) {
        LinkedHashMap<com.tencent.wework.foundation.model.Conversation, SearchedMessage[]> messages = new LinkedHashMap<>();
        SearchedMessage[] found = searchedMessages(conversation, key);
        // With no hit the callback still gets code 0 and an empty map.
        if (found.length > 0) {
            messages.put(conversation, found);
        }
        callback.onResult(0, new SearchMessageResult(messages));
    }

    /** The members of the conversation whose name holds the key (all of them or not, the store's are all there). */
    public void SearchMembersInConversation(String key, com.tencent.wework.foundation.model.Conversation conversation,
            ISearchUserCallback callback, boolean searchAll) {
        // searchAll is not read: every member is searched either way.
        callback.onResult(0, new SearchUserResult(StoreSearch.users(StoreSearch.usersOf(memberIds(conversation, false)), key)));
    }

    /** The members whose name holds the key: of those forbidden to speak, unless forceAll asks for every member. */
    public void SearchForbiddenMembersInConversation(String key, com.tencent.wework.foundation.model.Conversation conversation,
            boolean forceAll, ISearchUserCallback callback) {
        // forceAll false searches only the forbidden-to-speak members. forceAll true searches
        // every member.
        callback.onResult(0, new SearchUserResult(
                StoreSearch.users(StoreSearch.usersOf(memberIds(conversation, !forceAll)), key)));
    }

    /** Kind of the store entries marking a conversation (by local id) as collected by the user (Boolean). */
    public static final String COLLECTED_CONVERSATION = "collectedConversation";

    /** The collected conversations whose name holds the key. */
    public void SearchCollectedConversations(String key, IConversationListCallback callback) {
        List<com.tencent.wework.foundation.model.Conversation> found = new ArrayList<>();
        for (com.tencent.wework.foundation.model.Conversation conversation
                : ServerStore.<com.tencent.wework.foundation.model.Conversation>list(ServerStore.CONVERSATION)) {
            // A missing or non-TRUE entry counts as not collected. A non-null match means the name
            // holds the key.
            if (Boolean.TRUE.equals(ServerStore.get(COLLECTED_CONVERSATION, conversation.getInfo().id))
                    && StoreSearch.match(conversation.getInfo().name, key) != null) {
                found.add(conversation);
            }
        }
        // Code 0 even when nothing matched, with an empty array.
        callback.onResult(0, found.toArray(new com.tencent.wework.foundation.model.Conversation[0]));
    }

    /** The conversation of the type and remote id that the store holds, or null. */
    public com.tencent.wework.foundation.model.Conversation GetCacheConversationByKey(int type, long remoteId) {
        // A linear scan; when several match, the first in store order is returned.
        for (com.tencent.wework.foundation.model.Conversation conversation
                : ServerStore.<com.tencent.wework.foundation.model.Conversation>list(ServerStore.CONVERSATION)) {
            if (conversation.getInfo().type == type && conversation.getInfo().remoteId == remoteId) {
                return conversation;
            }
        }
        return null;
    }

    /** The message in the form the protocol carries it: its record. */
    public WwMessage.Message convertToProtocolMessage(Message message) {
        // The message's own info record is returned, not a copy.
        return message.getInfo();
    }
}
