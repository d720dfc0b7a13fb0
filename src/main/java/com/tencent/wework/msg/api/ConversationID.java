package com.tencent.wework.msg.api;

import com.tencent.wework.common.model.UserSceneType;

/** Names one conversation by its local id. */
public class ConversationID {

    private final long mLocalId;

    public ConversationID(long localId) {
        mLocalId = localId;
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

    public long getLocalId() {
        return mLocalId;
    }

    /** The conversation of a conversation scene. */
    public static ConversationID fromSceneType(UserSceneType sceneType) {
        return new ConversationID(sceneType.getId());
    }
}
