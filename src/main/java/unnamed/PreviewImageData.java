package unnamed;

/** A picture that the image viewer shows: its file and the message it belongs to. */
public class PreviewImageData {
    /**
     * All fields are final and set only in the constructor, so an entry does not change once
     * built.
     */
    public final String path;
    public final long conversationId;
    public final long messageId;
    public final long remoteMessageId;
    public final long subId;
    public final int fromType;

    public PreviewImageData(String path, long conversationId, long messageId, long remoteMessageId, long subId,
            int fromType) {
        this.path = path;
        this.conversationId = conversationId;
        this.messageId = messageId;
        this.remoteMessageId = remoteMessageId;
        this.subId = subId;
        this.fromType = fromType;
    }
}
