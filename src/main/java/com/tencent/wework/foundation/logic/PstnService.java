package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IPstnCallLogListCallack;
import com.tencent.wework.foundation.callback.IPstnNetRespCallBack;
import com.tencent.wework.foundation.model.CallLog;
import com.tencent.wework.foundation.model.PstnMessage;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.observer.IPstncbMultiServiceObserver;
import com.tencent.wework.foundation.observer.IPstncbServiceObserver;
import com.tencent.wework.setting.api.ISetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import serverstub.ServerStore;
import unnamed.CallProtos;
import unnamed.ChatProto;

/**
 * The phone-call (PSTN) service, answered from the server's store. The phone lines themselves are not here: an
 * invite gets its room at once, and the call's states come from the phone (PstnManager reports them as room
 * states). A call that ends goes into the call log: entries of kind {@link #CALL_LOG} under their store id
 * ({@link CallLog}, a CallProtos.CallEvent). The corp's remaining minutes are the ChatProto.ConfigInfo of setting
 * {@link #REMIND_INFO}, its minute gift the ChatProto.ResultResponse of setting {@link #GIFT}; the multi-party room
 * the user is in is the CallProtos.GroupCallNotice of setting {@link #ACTIVE_ROOM}.
 */
public class PstnService {

    public static final String CALL_LOG = "pstnCallLog";
    public static final String REMIND_INFO = "pstnRemindInfo";
    public static final String GIFT = "pstnGift";
    public static final String ACTIVE_ROOM = "pstnActiveRoom";
    /** Kind of the store entries holding the arrears reminders sent (Boolean: to the admin). */
    public static final String ARREARS_REMIND = "pstnArrearsRemind";
    /** The request actions of SendPstnRequest; each answer comes under the next action. */
    public static final int ACTION_INVITE = 1, ACTION_CANCEL = 3, ACTION_ROOM_STATE = 5;

    /**
     * One instance serves the whole app; the room counter below is shared by every caller.
     */
    private static final PstnService INSTANCE = new PstnService();

    /**
     * Copy-on-write lists let an observer be added while a notification loop is running, and the
     * contains checks keep each observer in the list only once.
     */
    private final List<IPstncbServiceObserver> observers = new CopyOnWriteArrayList<>();
    private final List<IPstncbMultiServiceObserver> multiObservers = new CopyOnWriteArrayList<>();
    /**
     * Starts at 0 and lives only in memory, so the first room of a run gets id 1.
     */
    private int lastRoomId;

    public interface ICreatePstnRoomCallback {
        void onResult(int serverRet, int returnCode, ChatProto.RoomGroupJoinRequest resp);
    }

    public interface IAddPstnRoomCallback {
        void onResult(int serverRet, int returnCode, ChatProto.RoomGroupState resp);
    }

    public static PstnService getService() {
        return INSTANCE;
    }

    public void addPstncbServiceObserver(IPstncbServiceObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void addPstncbMultiServiceObserver(IPstncbMultiServiceObserver observer) {
        if (!multiObservers.contains(observer)) {
            multiObservers.add(observer);
        }
    }

    /**
     * An invite (CallProtos.CallSummary) gets a new room, its CallRequest echoing the client id in expireTime and
     * carrying the numbers the corp's lines call from (the system config's singlePstnNums, when it has them); a room
     * state (CallProtos.RoomState) of an ended call (state 4 and above) puts the call in the log; a cancel
     * (CallProtos.RoomKey) has no answer.
     */
    public void SendPstnRequest(int action, byte[] data, IPstnNetRespCallBack callback) {
        try {
            if (action == ACTION_INVITE) {
                CallProtos.CallSummary summary = MessageNano.mergeFrom(new CallProtos.CallSummary(), data);
                CallProtos.CallRequest reply = new CallProtos.CallRequest();
                // Two-party and multi-party rooms draw from the same counter, so their ids never
                // collide within a run.
                reply.roomid = ++lastRoomId;
                reply.roomkey = System.currentTimeMillis();
                // The client id comes back in expireTime so the caller can match this answer to
                // the invite it sent.
                reply.expireTime = summary.clientId;
                reply.tag = summary.tag;
                WwAllconfig.systemconfig config = ISetting.get().getSystemConfig();
                // Without singlePstnNums, contactName and numberList keep their default values.
                if (config != null && config.singlePstnNums != null) {
                    reply.contactName = config.singlePstnNums.contactName;
                    reply.numberList = config.singlePstnNums.numberList;
                }
                // Answers come under the next action: an invite (1) is answered as 2.
                callback.onResult(0, action + 1, MessageNano.toByteArray(reply));
            } else if (action == ACTION_ROOM_STATE) {
                CallProtos.RoomState state = MessageNano.mergeFrom(new CallProtos.RoomState(), data);
                // State 4 and above counts as ended. A state without detail is not logged, and a
                // room state never gets a callback on success.
                if (state.state >= 4 && state.detail != null) {
                    logCall(state.detail);
                }
            }
        } catch (Exception e) {
            // Data that fails to parse gets code 1 and no data, again under action + 1. A cancel
            // never fails, so it never gets an answer.
            callback.onResult(1, action + 1, null);
        }
    }

    /** The ended call as an outgoing call (type 2) of the log, its times in seconds. */
    private void logCall(CallProtos.CallRecord record) {
        CallProtos.CallEvent event = new CallProtos.CallEvent();
        event.subtype = 1;
        event.detail = new CallProtos.CallDetail();
        event.detail.subtitle = record.phoneNumber;
        event.detail.count = record.peerId;
        event.detail.priority = 2;
        // The store keeps milliseconds and the log keeps seconds: 90500 ms becomes 90. Without a
        // positive createTime, the call starts at its end time.
        event.detail.starttime = (record.createTime > 0 ? record.createTime : record.endtime) / 1000;
        // Without a positive updateTime the call has zero length, ending at its start.
        event.detail.endtime = record.updateTime > 0 ? record.endtime / 1000 : event.detail.starttime;
        // Deletions can leave the count below the highest id, so the search starts at count + 1
        // and steps past taken ids. For example, with ids 1, 2 and 3 and 2 deleted, it tries 3,
        // which is taken, then uses 4.
        event.detail.storeid = ServerStore.list(CALL_LOG).size() + 1;
        while (ServerStore.get(CALL_LOG, event.detail.storeid) != null) {
            event.detail.storeid++;
        }
        ServerStore.put(CALL_LOG, event.detail.storeid, new CallLog(event.detail.storeid, MessageNano.toByteArray(event)));
        // Observers are told only after the put, so a reread of the log already holds the new
        // entry.
        callLogChanged();
    }

    private void callLogChanged() {
        for (IPstncbServiceObserver observer : observers) {
            observer.OnPstncbCallLogDataChanged();
        }
    }

    public void getPstnCallLogList(IPstnCallLogListCallack callback) {
        callback.onResult(0, ServerStore.<CallLog>list(CALL_LOG).toArray(new CallLog[0]));
    }

    public void DeleteCallLogByStoreIds(long... storeIds) {
        for (long storeId : storeIds) {
            ServerStore.put(CALL_LOG, storeId, null);
        }
        // Observers are told once per call, even when storeIds is empty.
        callLogChanged();
    }

    public void queryPstnCorpRemainMin(ICommonCallback callback) {
        ChatProto.ConfigInfo info = ServerStore.get(ServerStore.SETTING, REMIND_INFO);
        // A missing reminder info still answers 0, with an empty ConfigInfo, unlike the gift.
        callback.call(0, 0, 0, MessageNano.toByteArray(info == null ? new ChatProto.ConfigInfo() : info));
    }

    /** The corp's minute gift; without one the answer is error 1. */
    public void GetPstn1000MinGift(ICommonCallback callback) {
        ChatProto.ResultResponse gift = ServerStore.get(ServerStore.SETTING, GIFT);
        callback.call(gift == null ? 1 : 0, 0, 0, gift == null ? null : MessageNano.toByteArray(gift));
    }

    /** Reminds the corp's admins (toAdmin) or the user that the minutes have run out. */
    public void SendPstnArrearsRemindReq(boolean toAdmin, ICommonResultCallback callback) {
        // Each reminder is kept under the count before it (0, 1, 2, ...), so the entries keep the
        // order in which they were sent.
        ServerStore.put(ARREARS_REMIND, ServerStore.list(ARREARS_REMIND).size(), toAdmin);
        // The callback may be null.
        if (callback != null) {
            callback.onResult(0);
        }
    }

    /** Opens a multi-party room with the members (their CallProtos.MemberInfo), the user in it. */
    public boolean createPstnRoom(PstnMessage[] members, ICreatePstnRoomCallback callback) {
        CallProtos.GroupCallNotice room = new CallProtos.GroupCallNotice();
        room.roomid = ++lastRoomId;
        room.roomkey = System.currentTimeMillis();
        // The group id is the room key as text.
        room.groupId = String.valueOf(room.roomkey);
        room.members = memberInfos(members);
        // Only one room is active at a time; a new room replaces the earlier one.
        ServerStore.put(ServerStore.SETTING, ACTIVE_ROOM, room);
        ChatProto.RoomGroupJoinRequest resp = new ChatProto.RoomGroupJoinRequest();
        resp.roomid = room.roomid;
        resp.roomkey = room.roomkey;
        resp.groupId = room.groupId;
        // The caller hears the answer before the observers are told.
        callback.onResult(0, 0, resp);
        for (IPstncbMultiServiceObserver observer : multiObservers) {
            observer.OnCreateRoomSucc();
        }
        return true;
    }

    /** Adds the members to the user's room; false without one. */
    public boolean addPstnRoomMember(PstnMessage[] members, IAddPstnRoomCallback callback) {
        CallProtos.GroupCallNotice room = ServerStore.get(ServerStore.SETTING, ACTIVE_ROOM);
        if (room == null) {
            return false;
        }
        // Members are appended without a duplicate check, so a member added twice is listed twice.
        List<CallProtos.MemberInfo> all = new ArrayList<>(Arrays.asList(room.members));
        all.addAll(Arrays.asList(memberInfos(members)));
        room.members = all.toArray(new CallProtos.MemberInfo[0]);
        ChatProto.RoomGroupState resp = new ChatProto.RoomGroupState();
        resp.roomid = room.roomid;
        resp.roomkey = room.roomkey;
        resp.memberList = room.members;
        callback.onResult(0, 0, resp);
        for (IPstncbMultiServiceObserver observer : multiObservers) {
            observer.OnAddMemberSucc();
        }
        return true;
    }

    /** The room the user is in (a CallProtos.GroupCallNotice), or null. */
    public PstnMessage getCurrentActiveRoom() {
        CallProtos.GroupCallNotice room = ServerStore.get(ServerStore.SETTING, ACTIVE_ROOM);
        return room == null ? null : new PstnMessage(room);
    }

    public boolean enterPstnRoom(PstnMessage room) {
        try {
            // Info that is not a GroupCallNotice gives false, and the observers are not told.
            ServerStore.put(ServerStore.SETTING, ACTIVE_ROOM, CallProtos.GroupCallNotice.parseFrom(room.nativeGetInfo()));
        } catch (Exception e) {
            return false;
        }
        for (IPstncbMultiServiceObserver observer : multiObservers) {
            observer.OnEnterRoomSucc();
        }
        return true;
    }

    public boolean exitPstnRoom() {
        // Always true, even with no active room; the observers are not told.
        ServerStore.put(ServerStore.SETTING, ACTIVE_ROOM, null);
        return true;
    }

    private static CallProtos.MemberInfo[] memberInfos(PstnMessage[] members) {
        List<CallProtos.MemberInfo> infos = new ArrayList<>();
        for (PstnMessage member : members) {
            try {
                infos.add(CallProtos.MemberInfo.parseFrom(member.nativeGetInfo()));
            } catch (Exception e) {
                // a member that is not a MemberInfo is left out
            }
        }
        return infos.toArray(new CallProtos.MemberInfo[0]);
    }
}
