package unnamed;

/** Searches for a key within a conversation (0: none) and a kind of search; force runs it again though unchanged. */
public interface SearchListener {
    void search(long conversationId, String key, int searchType, boolean force);
}
