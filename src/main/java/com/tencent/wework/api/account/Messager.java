package com.tencent.wework.api.account;

/** Sends a message that an app (a mini-program's share) hands the app to a chat. */
public interface Messager {

    /** The order among messagers: lower first. */
    int getPriority();

    /** Whether the message is on its way (false when this messager doesn't send its kind). */
    boolean sendMessage(AppMessage message);
}
