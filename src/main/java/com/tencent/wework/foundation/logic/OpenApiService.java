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

    /** Apps (kind, by app id) that the corp hides from its members. */
    public static final String HIDDEN_APP = "hiddenApp";

    /** Whether the corp shows the app to its members: every app it does not hide. */
    public boolean isShouldShowApp(long appId) {
        return !ServerStore.has(HIDDEN_APP, appId);
    }
}
