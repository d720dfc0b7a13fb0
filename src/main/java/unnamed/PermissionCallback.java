package unnamed;

/**
 * Told whether a requested permission is granted.
 */
public interface PermissionCallback {
    /**
     * Also false when the user was never asked.
     */
    void onPermissionResult(boolean granted);
}
