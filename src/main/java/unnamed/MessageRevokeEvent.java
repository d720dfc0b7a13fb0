/*
 * Immutable record of a revoked message: its conversation id, message id and revoke time, each set
 * once by the constructor and read back by its getter.
 */
package unnamed;

/** A message was revoked (topic "topic_message_list_message_revoke", event 104): which one, and when. */
public class MessageRevokeEvent {

    private final long conversationId;
    private final int messageId;
    private final long revokeTime;

    public MessageRevokeEvent(long conversationId, int messageId, long revokeTime) {
        this.conversationId = conversationId;
        this.messageId = messageId;
        this.revokeTime = revokeTime;
    }

    public long getConversationId() {
        return conversationId;
    }

    public int getMessageId() {
        return messageId;
    }

    public long getRevokeTime() {
        return revokeTime;
    }
}
