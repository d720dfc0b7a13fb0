package com.tencent.wework.msg.api;

/** Names one conversation by its local id. */
public class ConversationID {

    private final long mLocalId;

    public ConversationID(long localId) {
        mLocalId = localId;
    }

    public long getLocalId() {
        return mLocalId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConversationID && ((ConversationID) o).mLocalId == mLocalId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mLocalId);
    }

    @Override
    public String toString() {
        return "ConversationID(" + mLocalId + ")";
    }
}
