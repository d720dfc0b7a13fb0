/*
 * Callback that receives an index chosen by the user.
 */
package unnamed;

@Keep
public interface IntValueListener {
    void onIndexPicked(int i);
}
