package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import serverstub.ServerStore;

/**
 * The conversation service of the native core.
 */
public class ConversationService {

    private static final ConversationService INSTANCE = new ConversationService();

    public static ConversationService getService() {
        return INSTANCE;
    }

    /**
     * The server's current time in seconds, as estimated on this device. No server time has been received here
     * to correct the device clock by, so it is the device clock.
     */
    public long EstimateCurrentServerTime() {
        return System.currentTimeMillis() / 1000L;
    }

    /** Kind of the server store's entries: the reports a client uploaded (a List of Maps) under their report type. */
    public static final String REPORT_LOG = "reportLog";

    /** Uploads the report's values to the server under the report type. */
    public void ReportLog(Map<String, Object> report, int type) {
        List<Map<String, Object>> reports = ServerStore.get(REPORT_LOG, type, new ArrayList<Map<String, Object>>());
        reports.add(new HashMap<>(report));
        ServerStore.put(REPORT_LOG, type, reports);
    }

    private boolean wwPerfConfigEnabled;

    /** Turns on the upload of the pages' performance data. */
    public void SetWWPerfConfigEnabled(boolean enabled) {
        wwPerfConfigEnabled = enabled;
    }

    public boolean isWWPerfConfigEnabled() {
        return wwPerfConfigEnabled;
    }

    /** Sends the chat message to customers as a group send, made from the request. */
    public void SendMassMessage(byte[] createGroupMsgReq, com.tencent.wework.foundation.model.Message message,
            com.tencent.wework.foundation.callback.ICommonStringLongCallback callback) {
        CustomerServiceToolService.getService().CreateMassSend(createGroupMsgReq, callback);
    }

    /**
     * The conversations with a member whose name holds the key. The callback for users (a second search that the
     * directory search runs) and the extra are not used here.
     */
    public void SearchConversationsAndUsers(String key, Object userCallback,
            com.tencent.wework.foundation.callback.ISearchConversationCallback conversationCallback, Object extra) {
        java.util.List<com.tencent.wework.foundation.model.Conversation> found = new java.util.ArrayList<>();
        for (com.tencent.wework.foundation.model.Conversation conversation
                : serverstub.ServerStore.<com.tencent.wework.foundation.model.Conversation>list(serverstub.ServerStore.CONVERSATION)) {
            for (com.tencent.wework.foundation.model.pb.WwConversation.ConvMember member : conversation.getInfo().members) {
                com.tencent.wework.foundation.model.User user = serverstub.ServerStore.get(serverstub.ServerStore.USER, member.vid);
                if (user != null && key != null && user.getDisplayName().contains(key)) {
                    found.add(conversation);
                    break;
                }
            }
        }
        if (conversationCallback != null) {
            conversationCallback.onResult(0, new com.tencent.wework.foundation.logic.search.SearchConversationResult(
                    found.toArray(new com.tencent.wework.foundation.model.Conversation[0])));
        }
    }

    /** The message in the form the protocol carries it: its record. */
    public WwMessage.Message convertToProtocolMessage(Message message) {
        return message.getInfo();
    }
}
