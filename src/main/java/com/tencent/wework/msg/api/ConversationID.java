package com.tencent.wework.msg.api;

import com.tencent.wework.common.model.UserSceneType;

/** Names one conversation by its local id. */
public class ConversationID {

    private final long mLocalId;
    private long mRemoteId;
    private int mType;

    public ConversationID(long localId) {
        mLocalId = localId;
    }

    /** Names the conversation of the type by its remote id. */
    public ConversationID(int type, long remoteId) {
        // The local id is 0 here, so only the remote id and type tell such ids apart, and equals
        // ignores both.
        this(0L);
        mType = type;
        mRemoteId = remoteId;
    }

    /** Names the conversation by its local id, and keeps its remote id and type. */
    public ConversationID(com.tencent.wework.foundation.model.Conversation conversation) {
        // A null conversation or null info gives local id 0, and with remote id 0 the id is empty.
        this(conversation == null || conversation.getInfo() == null ? 0 : conversation.getInfo().id);
        if (conversation != null && conversation.getInfo() != null) {
            mRemoteId = conversation.getInfo().remoteId;
            mType = conversation.getInfo().type;
        }
    }

    /** Names the conversation of the message by its local id. */
    public ConversationID(com.tencent.wework.foundation.model.Message message) {
        // A null message or null info gives local id 0, which makes an empty id.
        this(message == null || message.getInfo() == null ? 0 : message.getInfo().conversationId);
    }

    /** Whether it names no conversation. */
    public boolean isEmpty() {
        // The id is empty only when both ids are 0, so an id naming only a remote conversation is
        // not empty.
        return mLocalId == 0 && mRemoteId == 0;
    }

    public long getConversationRemoteId() {
        return mRemoteId;
    }

    public int getConversationType() {
        return mType;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use the local id alone, so two remote-only ids (local 0) are equal
        // whatever their remote id or type.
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
