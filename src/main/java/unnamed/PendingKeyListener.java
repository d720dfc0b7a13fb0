package unnamed;

/** Told as the messages that a screen waits on (to load their content) are added and done. */
public interface PendingKeyListener {
    /**
     * Called as a message is added to the awaited set; onKeyRemoved when it is done.
     */
    void onKeyAdded(long chatId, long messageId, String messageSvrId, Object message);

    void onKeyRemoved(long chatId, long messageId, String messageSvrId, Object message);
}
