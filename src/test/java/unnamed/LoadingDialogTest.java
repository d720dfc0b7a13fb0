/*
 * Checks the two LoadingDialog factories. create shows the message with the dot view visible and
 * cannot be cancelled by back or by an outside touch. createWithCancelable(true) can be cancelled,
 * but still not by an outside touch, and an empty message hides both the message and the dot view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void createShowsTheMessageAndCannotBeCancelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = LoadingDialog.create(activity, "Wait", null);
        // The dialog is shown before its views are looked up, so its content exists when
        // findViewById runs.
        dialog.show();
        TextView message = dialog.findViewById(R.id.tv_message);
        assertEquals("Wait", message.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dotView).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
    }

    @Test
    public void cancelableDialogIsNotCancelledByAnOutsideTouchAndAnEmptyMessageHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = LoadingDialog.createWithCancelable(activity, "", true, null);
        dialog.show();
        assertTrue(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_message).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dotView).getVisibility());
    }
}
