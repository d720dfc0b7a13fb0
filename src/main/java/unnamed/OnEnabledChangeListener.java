/*
 * Listener interface receiving a changed enabled flag as a boolean.
 */
package unnamed;

public interface OnEnabledChangeListener {
    void onEnabledChanged(boolean enabled);
}
