package unnamed;

import android.Manifest;
import android.content.Context;

/**
 * Asks for the phone book permissions (read and write contacts) and reports whether they are granted.
 */
public final class PermissionUtil {

    /**
     * True is reported only when both permissions are granted.
     */
    private static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

    private PermissionUtil() {
    }

    /**
     * Reports true at once when granted. Otherwise, with ask set and a FragmentActivity context, the user is
     * asked and the answer reported; else false is reported.
     */
    public static void requestPermission(Context context, boolean ask, PermissionCallback callback) {
        // The contacts list goes through the same request path; ask and callback are passed
        // unchanged.
        LocationPermissionDialog.request(context, CONTACTS, ask, callback);
    }
}
