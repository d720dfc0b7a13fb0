package unnamed;

/**
 * Receives a path lookup result as two strings.
 */
public interface EmojiPathCallback {
    void onPathResult(final String p0, final String p1);
}
