package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.observer.IMessageObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A message of a conversation: a wrapper around its {@link WwMessage.Message} record. */
public class Message {

    private WwMessage.Message mInfo;
    /**
     * The list is copy-on-write, so observers can be added or removed while it is being iterated.
     */
    private final List<IMessageObserver> mObservers = new CopyOnWriteArrayList<>();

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

    public void AddObserver(IMessageObserver observer) {
        // A null observer is ignored, and one already present is not added twice.
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void RemoveObserver(IMessageObserver observer) {
        // Removing an observer that was never added does nothing.
        mObservers.remove(observer);
    }
}
