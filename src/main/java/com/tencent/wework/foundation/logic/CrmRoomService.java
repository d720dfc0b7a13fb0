package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonTwoPbDataCallback;
import com.tencent.wework.foundation.callback.IConversationListCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;

/**
 * The customer group-chat (CRM room) service of the native core, answered from the server's store: the rooms are
 * kind {@link #CRM_ROOM} (one {@link WwCrmRoom.ServiceRoomData} each, by the room conversation's remote id).
 * Answers come at once, on the caller's thread.
 */
public class CrmRoomService {

    public static final String CRM_ROOM = "crmRoom";
    /** The rooms that wait to be inherited (their owner left): one {@link WwCrmRoom.ServiceRoomData} each, by room id. */
    public static final String WAIT_INHERIT_CRM_ROOM = "waitInheritCrmRoom";

    /** The rooms made through the user's "contact me" entries: one {@link WwCrmRoom.ServiceRoomData} each, by room id. */
    public static final String CONTACT_ME_CRM_ROOM = "contactMeCrmRoom";
    /** The rooms the user inherited from a member who left: one {@link WwCrmRoom.ServiceRoomData} each, by room id. */
    public static final String INHERIT_CRM_ROOM = "inheritCrmRoom";
    /** The room list's saved order (setting): an int[] {orderby, asc ? 1 : 0}. */
    public static final String ROOM_LIST_ORDER = "crmRoomListOrder";

    private static final CrmRoomService INSTANCE = new CrmRoomService();

    public static CrmRoomService getService() {
        return INSTANCE;
    }

    private static List<WwCrmRoom.ServiceRoomData> rooms() {
        return ServerStore.list(CRM_ROOM);
    }

    /**
     * A bare list with no paging fields, unlike wholePage.
     */
    private static byte[] listData(List<WwCrmRoom.ServiceRoomData> rooms) {
        WwCrmRoom.ServiceRoomDataList list = new WwCrmRoom.ServiceRoomDataList();
        list.datas = rooms.toArray(new WwCrmRoom.ServiceRoomData[0]);
        return MessageNano.toByteArray(list);
    }

    /** The callback gets 0 and one page of all the rooms that wait to be inherited. */
    public void getWaitInheritCRMRoomList(ICommonResultDataCallback callback) {
        callback.onResult(0, wholePage(ServerStore.<WwCrmRoom.ServiceRoomData>list(WAIT_INHERIT_CRM_ROOM)));
    }

    /**
     * Every room on one page. With 3 rooms, totalCount is 3 and nextStart is -1, which marks that
     * no further page follows.
     */
    private static byte[] wholePage(List<WwCrmRoom.ServiceRoomData> rooms) {
        WwCrmRoom.GetServiceRoomByPageRsp rsp = new WwCrmRoom.GetServiceRoomByPageRsp();
        rsp.roomdata = new WwCrmRoom.ServiceRoomDataList();
        rsp.roomdata.datas = rooms.toArray(new WwCrmRoom.ServiceRoomData[0]);
        rsp.totalCount = rsp.roomdata.datas.length;
        rsp.nextStart = -1;
        return MessageNano.toByteArray(rsp);
    }

    /** The callback gets 0 and one page of all the customer group chats. */
    public void GetALLCRMRoomList(ICommonResultDataCallback callback) {
        callback.onResult(0, wholePage(rooms()));
    }

    /** The callback gets 0 and one page of the rooms made through the user's "contact me" entries. */
    public void GetContactMeCRMRoomList(ICommonResultDataCallback callback) {
        callback.onResult(0, wholePage(ServerStore.<WwCrmRoom.ServiceRoomData>list(CONTACT_ME_CRM_ROOM)));
    }

    /** The callback gets 0 and one page of the rooms the user inherited. */
    public void getInheritCRMRoomList(ICommonResultDataCallback callback) {
        callback.onResult(0, wholePage(ServerStore.<WwCrmRoom.ServiceRoomData>list(INHERIT_CRM_ROOM)));
    }

    /** Keeps the order the room list was last sorted by. */
    public void SaveCRMRoomListOrderByAndAsc(int orderby, boolean asc) {
        // Kept in the setting kind, with asc stored as 1 or 0. So (orderby 2, asc true) is kept as
        // {2, 1}.
        ServerStore.put(ServerStore.SETTING, ROOM_LIST_ORDER, new int[]{orderby, asc ? 1 : 0});
    }

    /** The filter that the room list starts with: all rooms, in the server's order. */
    public byte[] makeDefaultCRMRoomFilterCondition() {
        WwCrmRoom.CRMRoomFilterCondition condition = new WwCrmRoom.CRMRoomFilterCondition();
        condition.type = 2;
        return MessageNano.toByteArray(condition);
    }

    /** The page request for the filter. */
    public byte[] ConvertConditionToFetchCRMRoomListReq(byte[] conditionData) {
        WwCrmRoom.GetServiceRoomByPageReq req = new WwCrmRoom.GetServiceRoomByPageReq();
        try {
            // Only type, order and range are copied. Keywords, startIndex and batchlimit keep
            // their defaults.
            WwCrmRoom.CRMRoomFilterCondition condition = WwCrmRoom.CRMRoomFilterCondition.parseFrom(conditionData);
            req.type = condition.type;
            req.orderby = condition.orderby;
            req.asc = condition.asc;
            req.range = new com.tencent.wework.foundation.model.pb.WwCustomer.KFMemInfo();
            req.range.vids = condition.vids;
            req.range.partyids = condition.partyids;
        } catch (Exception e) {
            // An unreadable condition gives an empty byte array rather than a default request.
            return new byte[0];
        }
        return MessageNano.toByteArray(req);
    }

    /** A page of the rooms whose names hold the keywords, of the followers in the range. */
    public void FetchCRMRoomList(WwCrmRoom.GetServiceRoomByPageReq req, ICommonResultDataCallback callback, int requestId) {
        // The keywords' bytes are decoded with the platform's default charset. Empty keywords
        // match every name, since contains("") is true.
        String keywords = new String(req.keywords);
        List<WwCrmRoom.ServiceRoomData> found = new ArrayList<>();
        for (WwCrmRoom.ServiceRoomData room : rooms()) {
            // A null or empty vid list puts every room in range. Otherwise the room's owner must
            // be one of the vids.
            boolean inRange = req.range == null || req.range.vids.length == 0;
            for (int i = 0; !inRange && i < req.range.vids.length; i++) {
                inRange = req.range.vids[i] == room.ownerVid;
            }
            if (inRange && new String(room.name).contains(keywords)) {
                found.add(room);
            }
        }
        // start is clamped to [0, found size]. With 10 matches, a startIndex of -5 becomes 0, and
        // 50 becomes 10, which gives an empty page.
        int start = Math.min(Math.max(req.startIndex, 0), found.size());
        // A batchlimit of 0 or less takes the rest. With 25 matches, start 10 and limit 10, end is
        // 20 and nextStart is 20. The next call gets 20..25 and nextStart -1.
        int end = req.batchlimit > 0 ? Math.min(found.size(), start + req.batchlimit) : found.size();
        WwCrmRoom.GetServiceRoomByPageRsp rsp = new WwCrmRoom.GetServiceRoomByPageRsp();
        rsp.roomdata = new WwCrmRoom.ServiceRoomDataList();
        rsp.roomdata.datas = found.subList(start, end).toArray(new WwCrmRoom.ServiceRoomData[0]);
        // The count of all matches, not of this page.
        rsp.totalCount = found.size();
        rsp.nextStart = end < found.size() ? end : -1;
        callback.onResult(0, MessageNano.toByteArray(rsp));
    }

    /** All the rooms, as kept (the second data) and as refined for showing (the first: the same). */
    public void GetCRMRoomList(ICommonTwoPbDataCallback callback) {
        byte[] data = listData(rooms());
        // The same bytes serve as both datas.
        callback.onResult(0, "", data, data);
    }

    /** Marks the conversations of the keys as customer group chats. */
    public void MarkCRMRoom(byte[] keyListData, ICommonStringCallback callback) {
        try {
            // The key list is parsed before the loop, so an unreadable list marks nothing and
            // gives code 1.
            for (LocalJNI.ConversationKey key : LocalJNI.ConversationKeyList.parseFrom(keyListData).converationKeyList) {
                // Null keys are skipped. Rooms already kept are left as they are, so marking twice
                // keeps their data.
                if (key != null && !ServerStore.has(CRM_ROOM, key.remoteId)) {
                    // A new room carries only its id.
                    WwCrmRoom.ServiceRoomData room = new WwCrmRoom.ServiceRoomData();
                    room.roomId = key.remoteId;
                    ServerStore.put(CRM_ROOM, key.remoteId, room);
                }
            }
        } catch (Exception e) {
            callback.onResult(1, "");
            return;
        }
        callback.onResult(0, "");
    }

    /** The conversation of the room, or an error when the store holds none. */
    public void fetchRoomInfo(byte[] roomData, ICreateConversationCallback callback) {
        try {
            // The room is matched to a conversation by the conversation's remote id; the first
            // match wins.
            long roomId = WwCrmRoom.ServiceRoomData.parseFrom(roomData).roomId;
            for (Conversation conversation : ServerStore.<Conversation>list(ServerStore.CONVERSATION)) {
                if (conversation.getInfo().remoteId == roomId) {
                    callback.onResult(0, conversation);
                    return;
                }
            }
        } catch (Exception e) {
            // an unreadable room has no conversation
        }
        // Reached for an unreadable room or a room without a conversation: code 1 and null.
        callback.onResult(1, null);
    }

    /** The external conversations as the app keeps them (the same list as {@link #FetchAllOtherExternalConversation}). */
    public void GetAllOtherExternalConversation(IConversationListCallback callback) {
        FetchAllOtherExternalConversation(callback);
    }

    /** The conversations with customers (external conversations). */
    public void FetchAllOtherExternalConversation(IConversationListCallback callback) {
        List<Conversation> found = new ArrayList<>();
        for (Conversation conversation : ServerStore.<Conversation>list(ServerStore.CONVERSATION)) {
            // A conversation counts when it is flagged as external customer service or its remote
            // id is kept as a room.
            if (conversation.getInfo().isExternalCustomerService || ServerStore.has(CRM_ROOM, conversation.getInfo().remoteId)) {
                found.add(conversation);
            }
        }
        callback.onResult(0, found.toArray(new Conversation[0]));
    }

    /** The members of all the corp's customer group chats together (the conversations kept as rooms). */
    public int GetCRMRoomCorpTotalMemberCount() {
        int count = 0;
        for (Conversation conversation : ServerStore.<Conversation>list(ServerStore.CONVERSATION)) {
            if (ServerStore.has(CRM_ROOM, conversation.getInfo().remoteId)) {
                // Members are added per room, so a user in two rooms is counted twice.
                count += conversation.getMembers().length;
            }
        }
        return count;
    }
}
