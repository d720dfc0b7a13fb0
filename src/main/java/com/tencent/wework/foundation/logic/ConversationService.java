package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;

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

    /** The message in the form the protocol carries it: its record. */
    public WwMessage.Message convertToProtocolMessage(Message message) {
        return message.getInfo();
    }
}
