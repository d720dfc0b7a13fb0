package unnamed;

/**
 * Told whether the location permission that was asked for is granted.
 */
public interface PermissionCallback2 extends PermissionCallback {
}
