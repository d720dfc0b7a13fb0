package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.model.pb.WwConversation;

/** A conversation as the conversation service hands it out: a wrapper around its {@link WwConversation.Conversation} record. */
public class Conversation {

    private WwConversation.Conversation mInfo;

    public Conversation() {
        this(new WwConversation.Conversation());
    }

    public Conversation(WwConversation.Conversation info) {
        mInfo = info;
    }

    public WwConversation.Conversation getInfo() {
        return mInfo;
    }

    public void setInfo(WwConversation.Conversation info) {
        mInfo = info;
    }
}
