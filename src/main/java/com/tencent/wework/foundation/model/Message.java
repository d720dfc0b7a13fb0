package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.model.pb.WwMessage;

/** A message of a conversation: a wrapper around its {@link WwMessage.Message} record. */
public class Message {

    private WwMessage.Message mInfo;

    public Message() {
        this(new WwMessage.Message());
    }

    public Message(WwMessage.Message info) {
        mInfo = info;
    }

    /** A new message with an empty record, for the caller to fill. */
    public static Message NewMessage() {
        return new Message();
    }

    public WwMessage.Message getInfo() {
        return mInfo;
    }

    public void setInfo(WwMessage.Message info) {
        mInfo = info;
    }
}
