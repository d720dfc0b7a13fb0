/*
 * One test walks three location permission requests and records every answer in order. A request
 * from the application without the permission answers false at once. A request from an activity,
 * with the second flag true, adds a RequestFragment and answers only when the permission result is
 * delivered. Once coarse location is granted, a plain application request answers true at once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationPermissionDialogTest {

    @Test
    public void grantedAnswersAtOnceAndDeniedOnlyAfterAsking() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Boolean> answers = new ArrayList<>();
        LocationPermissionDialog.PermissionCallback callback = new LocationPermissionDialog.PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                answers.add(granted);
            }
        };
        // This request answers false straight away. The activity request below adds nothing yet,
        // so the list is still [false].
        LocationPermissionDialog.request(app, false, callback);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocationPermissionDialog.request(activity, true, callback);
        assertEquals("[false]", answers.toString());
        LocationPermissionDialog.RequestFragment asking = (LocationPermissionDialog.RequestFragment)
                activity.getSupportFragmentManager().findFragmentByTag("LocationPermissionDialog");
        // The result reports the fine location permission as 0, which is
        // PackageManager.PERMISSION_GRANTED, so the waiting request answers true.
        asking.onRequestPermissionsResult(0x4c50, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {0});

        // Granting only coarse location is enough for the next request to answer true without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationPermissionDialog.request(app, false, callback);
        assertEquals("[false, true, true]", answers.toString());
    }
}
