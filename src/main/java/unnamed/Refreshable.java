/*
 * Exposes a single no-argument refresh operation; each implementer decides what it renews.
 */
package unnamed;

@Keep
public interface Refreshable {
    void refresh();
}
