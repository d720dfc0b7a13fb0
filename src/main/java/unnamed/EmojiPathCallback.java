/*
 * Receives a url together with the path produced for it.
 */
package unnamed;

public interface EmojiPathCallback {
    void onPathResult(final String url, final String path);
}
