/*
 * Listener interface receiving a changed visibility flag as a boolean.
 */
package unnamed;

public interface OnVisibleChangeListener {
    void onVisibleChanged(boolean visible);
}
