/*
 * Declares a single refresh hook for objects that can reload their content.
 */
package unnamed;

public interface Refreshable2 {
    /**
     * 提供刷新接口
     */
    void refresh();
}
