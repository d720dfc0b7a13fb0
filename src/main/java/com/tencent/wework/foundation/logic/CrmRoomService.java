package com.tencent.wework.foundation.logic;

/**
 * The customer group-chat service of the native core. Its members are each called by one part only, and written
 * there.
 */
public class CrmRoomService {

    private static final CrmRoomService INSTANCE = new CrmRoomService();

    public static CrmRoomService getService() {
        return INSTANCE;
    }
}
