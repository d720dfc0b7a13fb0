package com.tencent.wework.api.model;

/** One message of a shared conversation record: who said it, and the message. */
public class WWMediaConversation extends WWMediaMessage {

    public String name;
    public WWMediaMessage message;

    @Override
    public boolean checkArgs() {
        // An entry is valid only through its inner message; name is not checked.
        return message != null && message.checkArgs();
    }
}
