package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the location permission and reports whether it is granted.
 */
public class LocationPermissionDialog {
    /**
     * Either permission counts, so coarse alone already reports granted.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String FRAGMENT_TAG = "LocationPermissionDialog";
    private static final int REQUEST_CODE = 0x4c50;

    /** Told whether the permission is granted. */
    public interface PermissionCallback extends unnamed.PermissionCallback {
    }

    /**
     * Reports true at once when granted. Otherwise, with ask set and a FragmentActivity context,
     * the user is asked and the answer reported; else false is reported.
     */
    public static void request(Context context, boolean ask, final PermissionCallback callback) {
        request(context, PERMISSIONS, ask, callback);
    }

    /** The same for the permissions given, granted when any of them is. */
    public static void request(Context context, String[] permissions, boolean ask, unnamed.PermissionCallback callback) {
        if (isGranted(context, permissions)) {
            callback.onPermissionResult(true);
            return;
        }
        // Asking needs a FragmentActivity to host the answering fragment; any other context
        // reports false without asking.
        if (!ask || !(context instanceof FragmentActivity)) {
            callback.onPermissionResult(false);
            return;
        }
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        // The callback is set before the fragment is added, so no answer can arrive without it.
        fragment.callback = callback;
        // Committed now so the fragment is attached before requestPermissions, which needs it
        // added. Allowing state loss lets this run after state is saved.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    /** Asks the user when the permission is not granted, and reports the answer. */
    public static void requestPermission(Context context, unnamed.PermissionCallback callback) {
        request(context, true, callback::onPermissionResult);
    }

    /** True when granted; else false, and the user is asked and the answer reported to the callback. */
    public static boolean checkLocationPermission(Context context, PermissionCallback2 callback) {
        if (isGranted(context)) {
            return true;
        }
        // The false return only means not granted yet; the user's answer comes later through the
        // callback.
        request(context, true, callback::onPermissionResult);
        return false;
    }

    static boolean isGranted(Context context) {
        return isGranted(context, PERMISSIONS);
    }

    /**
     * An empty array is never granted.
     */
    static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /** Headless fragment that receives the user's answer, reports it and removes itself. */
    public static class RequestFragment extends Fragment {
        unnamed.PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Answers to other requests are ignored, and the fragment then stays.
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = false;
            for (int result : grantResults) {
                // Granted when any permission is, matching isGranted. An empty result, as from a
                // cancelled request, gives false.
                granted |= result == PackageManager.PERMISSION_GRANTED;
            }
            if (getFragmentManager() != null) {
                // Removed only while still attached; the callback is reported either way.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback != null) {
                callback.onPermissionResult(granted);
            }
        }
    }
}
