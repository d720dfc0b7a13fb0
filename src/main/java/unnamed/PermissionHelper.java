package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Runtime permissions: checks, the result of a request, and the app's settings page to grant them there.
 */
public class PermissionHelper {

    /**
     * An empty array gives true. checkSelfPermission needs API 23 or later.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when every permission asked for was granted (an empty result is a cancelled request). */
    public static boolean verifyPermissions(int[] grantResults) {
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void openPermissionSettings(Activity activity) {
        // A "package" URI with this app's name opens its own details page, where permissions can
        // be turned on by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // Throws ActivityNotFoundException when no settings screen handles the intent.
        activity.startActivity(intent);
    }
}
