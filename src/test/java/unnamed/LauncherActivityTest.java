/*
 * Checks that the app's launch intent resolves to LauncherActivity, and that the activity's list,
 * the first child of its content view, shows one row per ENTRIES key, with each label in the map's
 * key order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void launcherIntentStartsTheLauncherListingEveryEntry() {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the launch intent from the manifest's launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(LauncherActivity.ENTRIES.size(), list.getCount());
        // Row i must equal the i-th key, so the list follows ENTRIES' iteration order.
        int i = 0;
        for (String label : LauncherActivity.ENTRIES.keySet()) {
            assertEquals(label, list.getItemAtPosition(i++));
        }
    }
}
