package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonCallback3;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;

import java.nio.charset.StandardCharsets;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import serverstub.ServerStore;

/**
 * The open-API service of the native core, answered from the server's store.
 */
public class OpenApiService {

    /** Kind of the store entries holding the chat id (String) that apps see for a group chat, under its room id. */
    public static final String CHAT_ID = "chatId";
    /** Kind of the store entries holding the ids (long[]) of the apps that a user manages, under the user's vid. */
    public static final String SUB_MANAGE_APP_IDS = "subManageAppIds";
    /** Error code of a room that has no chat id. */
    public static final int ERROR_NO_CHAT_ID = 1;
    /** Kind of the store entries holding the open data (a JSON String) that a page may read, under its query. */
    public static final String OPEN_DATA = "openData";
    /**
     * Kind of the store entries holding how many times a page may call a JS API (an Integer, under the API's
     * name), and of those counting the calls made (under the app id and the API's name).
     */
    public static final String JSAPI_FREQ_LIMIT = "jsapiFreqLimit";
    public static final String JSAPI_CALLS = "jsapiCalls";
    /** Error code of a JS API called more often than its limit allows. */
    public static final int ERROR_OUT_OF_LIMIT = 45009;
    /** Error code of a query that has no open data. */
    public static final int ERROR_NO_OPEN_DATA = 1;

    private static final OpenApiService INSTANCE = new OpenApiService();

    public static OpenApiService getService() {
        return INSTANCE;
    }

    /**
     * The callback gets 0, the request's app id, the login user's corp id and the chat id of the request's room; a
     * room that has none (a new one) is given one, kept in the store, so the same room always gets the same id.
     */
    public void TransferRoomIdToChatId(WwOpenapi.RoomIdToChatIdReq request, ICommonCallback3 callback) {
        String chatId = ServerStore.get(CHAT_ID, request.roomid);
        if (chatId == null) {
            // "wr" plus the 32 hex digits of a random UUID makes 34 characters. It is stored at
            // once so later calls for this room reuse it.
            chatId = "wr" + java.util.UUID.randomUUID().toString().replace("-", "");
            ServerStore.put(CHAT_ID, request.roomid, chatId);
        }
        // The corp id comes from the login account, not from the request.
        callback.call(0, request.corpappid, IAccount.get().getCorpId(), chatId, null);
    }

    /** The ids of the apps that the login user manages; none when the store holds none. */
    public long[] getSubManageAppIDs() {
        // A user with no entry gets an empty array, never null.
        return ServerStore.get(SUB_MANAGE_APP_IDS, IAccount.get().getVid(), new long[0]);
    }

    /**
     * The callback gets 0 and the open data of the request's query as a serialized XcxPluginGetOpenDataRsp;
     * {@link #ERROR_NO_OPEN_DATA} and null when there is none.
     */
    public void GetOpenDataList(WwOpenapi.XcxPluginGetOpenDataReq request, ICommonResultDataCallback callback) {
        // The request's data text itself is the store key, so a lookup needs exactly the same
        // text.
        String data = ServerStore.get(OPEN_DATA, request.data);
        if (data == null) {
            callback.onResult(ERROR_NO_OPEN_DATA, null);
            return;
        }
        WwOpenapi.XcxPluginGetOpenDataRsp rsp = new WwOpenapi.XcxPluginGetOpenDataRsp();
        rsp.data = data;
        callback.onResult(0, MessageNano.toByteArray(rsp));
    }

    /**
     * Counts the app's call of the JS API; the promise is resolved, or rejected with {@link #ERROR_OUT_OF_LIMIT}
     * once the calls pass the API's limit.
     */
    public Promise<WwOpenapi.CheckJsAPIFreqRsp, Integer, Void> CheckJSAPIFreq(WwOpenapi.CheckJsAPIFreqReq request) {
        String api = new String(request.jsapi, StandardCharsets.UTF_8);
        // Calls are counted per app and API, e.g. under "a1:getLocation", while the limit is kept
        // per API name only.
        String key = new String(request.appid, StandardCharsets.UTF_8) + ":" + api;
        // Counted before the limit check, so rejected calls count too, and nothing here resets the
        // count.
        int calls = ServerStore.get(JSAPI_CALLS, key, 0) + 1;
        ServerStore.put(JSAPI_CALLS, key, calls);
        Integer limit = ServerStore.get(JSAPI_FREQ_LIMIT, api);
        DeferredObject<WwOpenapi.CheckJsAPIFreqRsp, Integer, Void> result = new DeferredObject<>();
        // With a limit of 3, calls 1 to 3 resolve and the fourth and later reject. No stored limit
        // means no limit.
        if (limit != null && calls > limit) {
            result.reject(ERROR_OUT_OF_LIMIT);
        } else {
            result.resolve(new WwOpenapi.CheckJsAPIFreqRsp());
        }
        return result.promise();
    }

    /** Apps (kind, by app id) that the corp hides from its members. */
    public static final String HIDDEN_APP = "hiddenApp";

    /** Whether the corp shows the app to its members: every app it does not hide. */
    public boolean isShouldShowApp(long appId) {
        // Only the presence of an entry hides the app, whatever value it holds.
        return !ServerStore.has(HIDDEN_APP, appId);
    }

    /** The store's details of the corp app of the id (a WSNewCorpAppDetail, kind "appDetail") as bytes; null for none. */
    public byte[] GetCachedOneCorpAppDetail(long appId) {
        WwOpenapi.WSNewCorpAppDetail detail = ServerStore.get("appDetail", appId);
        return detail == null ? null : MessageNano.toByteArray(detail);
    }

    /**
     * The visible range (AppVisibleRangeData bytes, kind "appVisibleRange" under the app's id or open app id) of
     * the app of the details' bytes; 404 and null when there are no details or no range.
     */
    public void GetAppVisibleRange(byte[] detailBytes, ICommonResultDataCallback callback) {
        WwOpenapi.AppVisibleRangeData data = null;
        try {
            if (detailBytes != null) {
                WwOpenapi.WSNewCorpAppDetail detail = WwOpenapi.WSNewCorpAppDetail.parseFrom(detailBytes);
                // An appid of 0 means none, so the open app id becomes the key instead.
                data = ServerStore.get("appVisibleRange", detail.appid != 0 ? detail.appid : detail.appOpenId);
            }
        } catch (com.google.protobuf.nano.InvalidProtocolBufferNanoException e) {
            data = null;
        }
        callback.onResult(data == null ? 404 : 0, data == null ? null : MessageNano.toByteArray(data));
    }

    /**
     * The room of the chat id that apps see (the store's {@link #CHAT_ID} entry holding it): the callback gets 0 and
     * the room id, or {@link #ERROR_NO_CHAT_ID} and 0 when no room has it.
     */
    public void TransferChatIdToRoomId(WwOpenapi.ChatIdToRoomIdReq request, ICommonCallback3 callback) {
        // This reverse lookup scans every CHAT_ID entry, so its cost grows with the number of
        // rooms.
        for (String roomId : ServerStore.ids(CHAT_ID)) {
            if (request.chatid.equals(ServerStore.get(CHAT_ID, roomId))) {
                // Room ids are the store's keys as text, and parseLong needs each to be a decimal
                // number. Here the room id comes second and the app id third, the reverse of
                // TransferRoomIdToChatId.
                callback.call(0, Long.parseLong(roomId), request.corpappid, request.chatid, null);
                return;
            }
        }
        callback.call(ERROR_NO_CHAT_ID, 0L, request.corpappid, request.chatid, null);
    }

    /** Kind of the store: a corp app's service (paid) information, a WwOpenapi.GetCorpAppServiceInfoRsp by app id. */
    public static final String CORP_APP_SERVICE_INFO = "corpAppServiceInfo";
    /** Account flag: the login user may create (install) third-party apps. */
    public static final String THIRD_APP_CREATE_PERMISSION = "thirdAppCreatePermission";

    /** The corp app's service information from the store; none paid (an empty answer) when it holds none. */
    public void GetCorpAppServiceInfo(long appId, com.tencent.wework.foundation.callback.ICommonCallback callback) {
        // A missing entry answers an empty response with code 0, not an error.
        WwOpenapi.GetCorpAppServiceInfoRsp resp = ServerStore.get(CORP_APP_SERVICE_INFO, appId,
                new WwOpenapi.GetCorpAppServiceInfoRsp());
        callback.call(0, appId, 0, MessageNano.toByteArray(resp));
    }

    public boolean HasThirdAppCreatePermission() {
        // Needs both a login on the current profile and a stored TRUE.
        return IAccount.get().isCurrentProfileLogin()
                && Boolean.TRUE.equals(ServerStore.get(ServerStore.ACCOUNT, THIRD_APP_CREATE_PERMISSION));
    }
}
