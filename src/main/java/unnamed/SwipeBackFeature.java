/*
 * SuperFeature sub-interface that reports whether swipe back is supported and whether it is
 * enabled.
 */
package unnamed;

public interface SwipeBackFeature extends SuperFeature {
    /**
     * -------------------------------------------
     * Swipe back feature
     */

    boolean isSwipeBackSupported();

    boolean isSwipeBackEnabled();
}
