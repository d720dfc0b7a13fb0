/*
 * SuperFeature sub-interface with a single hook for back clicks.
 */
package unnamed;

public interface BackClickFeature extends SuperFeature {
    void onBackClick();
}
