package com.tencent.wework.msg.api;

/** Names one message: its conversation and its id there; two with the same pair are equal. */
public class MessageID {

    private final long conversationId;
    private final int messageId;

    public MessageID(long conversationId, int messageId) {
        this.conversationId = conversationId;
        this.messageId = messageId;
    }

    /** The id of a message as the screens keep it while they wait for its revoke. */
    public static MessageID getTemp(long conversationId, int messageId) {
        return new MessageID(conversationId, messageId);
    }

    @Override
    public boolean equals(Object other) {
        // Both ids must match. A subclass instance can equal a plain MessageID, since the test is
        // instanceof.
        return other instanceof MessageID && ((MessageID) other).conversationId == conversationId
                && ((MessageID) other).messageId == messageId;
    }

    @Override
    public int hashCode() {
        // Equal pairs give equal hashes, as equals needs. Example: conversation 1 and message 2
        // give 1 * 31 + 2 = 33.
        return Long.valueOf(conversationId).hashCode() * 31 + messageId;
    }
}
