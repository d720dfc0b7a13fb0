/*
 * Notified with the new search key and an integer flag when the key changes.
 */
package unnamed;

public interface SearchKeyListener {
    public void onSearchKeyChanged(String searchKey, int flag);
}
