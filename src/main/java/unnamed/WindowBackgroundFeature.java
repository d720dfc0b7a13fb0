/*
 * SuperFeature sub-interface that supplies a window background color as an int.
 */
package unnamed;

public interface WindowBackgroundFeature extends SuperFeature {
    /**
     * -------------------------------------------
     * Window background feature
     */

    int getWindowBackgroundColor();
}
