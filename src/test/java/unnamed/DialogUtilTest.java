/*
 * Exercises DialogUtil's confirm, alert, list and progress dialogs on an activity built by
 * Robolectric. Each test finds buttons and lists by the standard android ids, clicks them
 * directly, and then checks whether the dialog is showing and what its listener received. The
 * progress tests look at ShadowDialog's latest dialog and run the main looper before checking,
 * both after a dismissal and for a show delayed by 500 ms.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Initialised before any DialogUtil call in each test.
        AppContext2.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void confirmButtonClosesTheDialogThenReportsPositive() {
        final List<Integer> clicks = new ArrayList<>();
        AlertDialog2 dialog = DialogUtil.showConfirmDialog(activity, "title", "message", "ok", "cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        clicks.add(which);
                    }
                });
        assertTrue(dialog.isShowing());

        // button1 is the positive button; the click must both close the dialog and report
        // BUTTON_POSITIVE exactly once.
        dialog.findViewById(android.R.id.button1).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE), clicks);
    }

    @Test
    public void alertWithoutSecondTextHasOnlyOneButton() {
        // With a null title and a null second text, only the positive button is built and there is
        // no title view.
        AlertDialog2 dialog = DialogUtil.showAlert(activity, null, "message", "ok", null);
        assertTrue(dialog.findViewById(android.R.id.button1) != null);
        assertNull(dialog.findViewById(android.R.id.button2));
        assertNull(dialog.findViewById(android.R.id.title));
    }

    @Test
    public void chosenListItemReachesTheListenerAfterTheDialogCloses() {
        final LabelItem2 copy = new LabelItem2("copy", 1);
        final LabelItem2 delete = new LabelItem2("delete", 2);
        final List<LabelItem2> chosen = new ArrayList<>();
        // A one-element array lets the listener reach the dialog, which is assigned only after
        // `showListDialog` returns.
        final ChoiceDialog[] dialog = new ChoiceDialog[1];
        dialog[0] = DialogUtil.showListDialog(activity, null, Arrays.asList(copy, delete),
                new ChoiceDialog.ListItemClickListener() {
                    @Override
                    public void onListItemClick(LabelItem2 item) {
                        // Checks the order: the dialog is already closed when the listener runs.
                        assertFalse(dialog[0].isShowing());
                        chosen.add(item);
                    }
                });
        ListView list = (ListView) dialog[0].findViewById(android.R.id.list);
        assertEquals(2, list.getCount());

        // Position 1 is the second item, so "delete" is chosen.
        list.performItemClick(null, 1, 1);

        assertEquals(Arrays.asList(delete), chosen);
    }

    @Test
    public void progressOfAPlainActivityIsKeptUntilDismissed() {
        DialogUtil.showProgress(activity, "loading");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // A second call while the first dialog is showing reuses that dialog instead of opening
        // another.
        DialogUtil.showProgress(activity, "still loading");
        assertSame(progress, ShadowDialog.getLatestDialog());

        DialogUtil.dismissProgress(activity);
        // Runs the posted work so the dismissal takes effect before the check.
        ShadowLooper.idleMainLooper();
        assertFalse(progress.isShowing());
    }

    @Test
    public void aSecondDelayedProgressBeforeTheFirstShowsStillShowsIt() {
        // Two delayed requests of 500 ms each; after a full second a dialog is showing, so the
        // second request does not cancel the first.
        DialogUtil.showProgress(activity, "loading", 500);
        DialogUtil.showProgress(activity, "still loading", 500);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
