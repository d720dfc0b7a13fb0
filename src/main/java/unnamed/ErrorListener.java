/*
 * Callback that reports an error as an integer and a string.
 */
package unnamed;

public interface ErrorListener {
    void onError(int i, String str);
}
