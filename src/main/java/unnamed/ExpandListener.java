/*
 * Callback pair telling listeners that something has expanded or has collapsed again.
 */
package unnamed;

public interface ExpandListener {
    void onExpand();

    void onCollapse();
}
