package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonCallback3;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;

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

    private static final OpenApiService INSTANCE = new OpenApiService();

    public static OpenApiService getService() {
        return INSTANCE;
    }

    /**
     * The callback gets 0, the request's app id, the login user's corp id and the chat id of the request's room;
     * {@link #ERROR_NO_CHAT_ID} and a null chat id when the room has none.
     */
    public void TransferRoomIdToChatId(WwOpenapi.RoomIdToChatIdReq request, ICommonCallback3 callback) {
        String chatId = ServerStore.get(CHAT_ID, request.roomid);
        callback.call(chatId == null ? ERROR_NO_CHAT_ID : 0, request.corpappid, IAccount.get().getCorpId(), chatId,
                null);
    }

    /** The ids of the apps that the login user manages; none when the store holds none. */
    public long[] getSubManageAppIDs() {
        return ServerStore.get(SUB_MANAGE_APP_IDS, IAccount.get().getVid(), new long[0]);
    }
}
