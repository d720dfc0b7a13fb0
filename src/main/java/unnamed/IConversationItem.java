package unnamed;

/**
 * A conversation as a picker hands it back: its id on the server and its name.
 */
public interface IConversationItem {

    /**
     * The id the server knows the conversation by.
     */
    long getRemoteId();

    String getName();
}
