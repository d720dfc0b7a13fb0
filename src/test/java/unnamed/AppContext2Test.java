/*
 * Checks AppContext2. Starting the app puts the Application into three static fields, and the top
 * activity follows the activity lifecycle. The helpers treat null collections and arrays as empty
 * and test bit flags.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppContext2Test {

    @Test
    public void theStartHandsOutTheApplicationAndFollowsTheTopActivity() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, AppContext2.appContext);
        assertSame(app, AppContext.context);
        assertSame(app, AppUtil.APPLICATION_CONTEXT);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // After setup the built activity is the top one. Once it is paused, stopped and destroyed,
        // none is.
        assertSame(controller.get(), AppContext2.getTopActivity());
        controller.pause().stop().destroy();
        assertNull(AppContext2.getTopActivity());
    }

    @Test
    public void sizesAndTestsTreatNullAsEmpty() {
        assertTrue(AppContext2.isEmpty((List<?>) null));
        assertTrue(AppContext2.isArrayEmpty((long[]) null));
        assertEquals(0, AppContext2.sizeOf((Object[]) null));
        assertEquals(2, AppContext2.sizeOf(Arrays.asList(1, 2)));
        assertFalse(AppContext2.isEmpty(Collections.singletonMap(1, 2)));
        // A list mixing a Long and an Integer converts to the long array {3, 4}.
        assertArrayEquals(new long[]{3L, 4L}, AppContext2.toLongArray(Arrays.asList(3L, 4)));
        // Unparseable text gives 0 instead of an exception.
        assertEquals(0, AppContext2.parseInt("x1"));
    }

    @Test
    public void rangesAndFlags() {
        assertTrue(AppContext2.isInRange(0, 3, 0));
        assertFalse(AppContext2.isInRange(0, 3, 3));
        assertFalse(AppContext2.isInRange(0, 3, -1));
        // 65536 | 8 is 65544, which has the 8 bit set; 65536 alone does not.
        assertTrue(AppContext2.hasFlag(65536L | 8L, 8L));
        assertFalse(AppContext2.hasFlag(65536L, 8L));
    }
}
