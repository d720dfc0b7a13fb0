/*
 * Callback told whether a text exceeds its line limit (true) or fits (false).
 */
package unnamed;

public interface OverflowListener {
    void onOverflowChanged(boolean overflow);
}
